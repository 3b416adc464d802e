/*
 * Global storage paths filled once from a Context. They stay null until init runs, so readers
 * depend on BrowserApp.onCreate having run first.
 */
package com.callenia.mguitar.common;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's own storage, set by BrowserApp at start. Both end with '/', so a file name
 * can be appended.
 */
public class AppConstants {

    /**
     * Downloaded tab files.
     */
    public static String CACHE_DIR;

    /**
     * Saved images (QR code, note pictures).
     */
    public static String IMAGE_CACHE_DIR;

    /**
     * Uses the external files folder when there is one, else the internal files folder.
     */
    public static void init(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        // Only the path strings are built; the folders themselves are not created here.
        CACHE_DIR = new File(base, "gtp_cache").getAbsolutePath() + "/";
        IMAGE_CACHE_DIR = new File(base, "images").getAbsolutePath() + "/";
    }
}
