/*
 * Subtype of AdListener that redeclares its three callbacks unchanged, so any implementation also
 * works wherever an AdListener is expected.
 */
package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdListener;

/**
 * 信息流广告回调
 *
 */

public interface FeedAdInteractionListener extends AdListener {

    /**
     * Redeclared from AdListener. This is the callback type showAd hands to NativeAdView.
     */
    @Override
    void onAdExposed();

    @Override
    void onAdError(int errorCode, String message);

    @Override
    void onAdClicked();
}
