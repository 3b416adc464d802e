/*
 * Passes a fixed media id and a false debug flag to NxAdSdk.init with the caller's context, the
 * one step the ad SDK needs before any ad loads.
 */
package com.callenia.mguitar.utils;

import android.content.Context;

import cn.net.dalralor.adsdk.ad.NxAdSdk;

/**
 * Starts the ad SDK; ActivitySplash calls it before it loads the splash ad.
 */
public class AppInitializer {

    private static final String MEDIA_ID = "YOUR_MEDIA_ID";
    private static final boolean AD_DEBUG = false;

    public static void init(Context context) {
        NxAdSdk.init(context, MEDIA_ID, AD_DEBUG);
    }
}
