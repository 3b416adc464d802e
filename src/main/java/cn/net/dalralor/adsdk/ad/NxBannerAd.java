/*
 * Public banner type that adds nothing to BannerAdWrapper; all loading, display and event
 * forwarding come from there.
 */
package cn.net.dalralor.adsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.ad.banner.BannerAdWrapper;

public class NxBannerAd extends BannerAdWrapper {
    public NxBannerAd(Activity activity, String codeId, ViewGroup container, NxAdCloseListener listener, int refreshInterval, float widthDp, float heightDp) {
        super(activity, codeId, container, listener, refreshInterval, widthDp, heightDp);
    }
}
