/*
 * Banner event listener that adds a close notification to the shared error, click and show
 * callbacks.
 */
package cn.net.dalralor.adsdk.ad.banner;

import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface BannerAdListener extends AdInteractionListener {
    /**
     * 关闭广告
     */
    void onAdClose();
}
