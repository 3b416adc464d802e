package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdListener;

/**
 * 信息流广告回调
 *
 */

public interface FeedAdCallback extends AdListener {

    /**
     * Redeclared from AdListener. This is the callback type showAd hands to BannerAdView.
     */
    @Override
    void onAdRendered();

    @Override
    void onAdRenderFailed(int errorCode, String message);

    @Override
    void onAdClicked();
}
