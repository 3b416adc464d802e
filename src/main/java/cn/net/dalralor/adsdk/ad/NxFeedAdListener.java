/*
 * Callbacks for feed ads that deliver renderable views, render results with their size, close
 * events and errors.
 */
package cn.net.dalralor.adsdk.ad;

import android.view.View;

import java.util.List;

public interface NxFeedAdListener extends NxAdListener {
    void onFeedLoaded(List<NxNativeAdView> nativeAds);

    void onError(AdError error);

    void onAdClose();

    void onRenderSuccess(View view, float width, float height);
}
