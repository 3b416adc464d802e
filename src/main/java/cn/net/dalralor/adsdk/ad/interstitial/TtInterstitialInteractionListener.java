/*
 * Relays openadsdk express-ad interaction events for a TtInterstitialAdapter to its listener. The
 * interstitial is put on screen here, after a successful render, not in the adapter's show().
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import android.view.View;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtInterstitialInteractionListener implements
  TTNativeExpressAd.AdInteractionListener {

  public final TtInterstitialAdapter adapter;

  public TtInterstitialInteractionListener(TtInterstitialAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onAdClicked(View view, int type) {
    adapter.listener.onAdClicked();
  }

  @Override
  public void onAdShow(View view, int type) {
    adapter.listener.onAdShow();
  }

  @Override
  public void onRenderSuccess(View view, float width, float height) {
    // If the Activity is gone after rendering, the ad is never shown, and ERROR_NOACTIVITY is
    // reported as a render failure instead.
    if (adapter.activityRef.get() == null) {
      adapter.listener.onRenderFail(AdError.ERROR_NOACTIVITY);
      return;
    }

    // The app is told of the render before the ad is put on screen.
    adapter.listener.onRenderSuccess();
    adapter.expressAd.showInteractionExpressAd(adapter.activityRef.get());
  }

  @Override
  public void onRenderFail(View view, String message, int code) {
    // The network's code and message are logged; the listener receives ERROR_RENDER_ERR.
    NxLog.logError("NxAdSDK", "tt interstitial render error " + code +
      " " + message);
    adapter.listener.onRenderFail(AdError.ERROR_RENDER_ERR);
  }

  @Override
  public void onAdDismiss() {
    adapter.listener.onAdClosed();
  }
}
