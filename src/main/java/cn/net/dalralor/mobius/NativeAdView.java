/*
 * Feed-ad view: a thin AdViewBase subclass that fixes the third constructor argument to true and
 * leaves the render hook empty.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Passes true to the base constructor, where SplashAdView does not. Rendering adds nothing extra
 * for feed ads.
 */
public class NativeAdView extends AdViewBase {
    public NativeAdView(Context context, ViewGroup container, AdListener listener) {
        super(context, container, true, listener);
    }

    @Override
    public void onRendered() {
    }
}
