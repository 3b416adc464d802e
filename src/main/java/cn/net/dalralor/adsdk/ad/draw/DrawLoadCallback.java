/*
 * Load callback for draw adapters, adding delivery of the loaded ad views to AdLoadListener's
 * outcome methods.
 */
package cn.net.dalralor.adsdk.ad.draw;

import cn.net.dalralor.adsdk.ad.NxNativeAdView;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

import java.util.List;

public interface DrawLoadCallback extends AdLoadListener {
    void onLoadSuccess(List<NxNativeAdView> adViews);
}
