/*
 * Forwards the SDK's express-ad interaction callbacks for one DrawExpressAd to that ad's
 * DrawAdListener, and on render success places the rendered view in the ad's container.
 */
package cn.net.dalralor.adsdk.ad.draw;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class DrawExpressListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final DrawExpressAd owner;

    public DrawExpressListener(DrawExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        owner.listener.onAdShow();
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        NxLog.logError("NxAdSDK", "tt express feed render error " + code + " " + message);
        // All render failures become ERROR_RENDER_ERR; the SDK code and message go only to the
        // log.
        owner.listener.onShowFailed(AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // If createView never ran, the container is null and the rendered view is dropped;
        // removeAllViews keeps at most one rendered view inside.
        if (owner.container != null) {
            owner.container.removeAllViews();
            owner.container.addView(view);
        }
    }
}
