/*
 * Bridges one TTNativeExpressAd's interaction events to the owning adapter's listener. It keeps
 * the ad so that a render failure is reported with that ad object, which the loader matches
 * against its tracked items. Render success is ignored.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class CsjInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final CsjFeedAdapter owner;
    public final TTNativeExpressAd ad;

    public CsjInteractionListener(CsjFeedAdapter owner,
                                  TTNativeExpressAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Click and show events carry no ad identity, so the receiver cannot tell which ad in a
        // batch fired.
        owner.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        owner.listener.onAdShow();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        NxLog.logError("NxAdSDK", "tt express feed render error " + code + " " + message);
        owner.listener.onAdRenderFailed(ad, AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

    }
}
