/*
 * Receives the openadsdk load result for a TtInterstitialAdapter. Errors and empty results fail
 * the controller. A non-empty list reports success and keeps its first ad in adapter.expressAd for
 * show().
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class TtInterstitialLoadListener implements
  TTAdNative.NativeExpressAdListener {

  public final TtInterstitialAdapter adapter;

  public TtInterstitialLoadListener(TtInterstitialAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onError(int code, String message) {
    NxLog.logError("NxAdSDK", "tt interstitial load error " + code +
      " " + message);
    // Failures on the network's side map to ERROR_LOAD_ERR, while an empty result below maps to
    // ERROR_NOAD.
    adapter.controller.onAdFailed(AdError.ERROR_LOAD_ERR);
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    // A null list and an empty list are treated the same, as no ad.
    if (list == null || list.size() == 0) {
      adapter.controller.onAdFailed(AdError.ERROR_NOAD);
      return;
    }

    adapter.controller.onAdLoaded();

    // Only the first ad is kept, and any others in the list are ignored.
    adapter.expressAd = list.get(0);
  }
}
