/*
 * Receives the openadsdk load result for a TtFullScreenAdapter. It stores the ad on the adapter
 * before signalling success to the controller, so fullScreenAd is set by the time the controller
 * hears of the load.
 */
package cn.net.dalralor.adsdk.ad.fullscreen;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

  public final TtFullScreenAdapter adapter;

  public TtFullScreenLoadListener(TtFullScreenAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onError(int code, String message) {
    // The network's code and message are only logged; the controller receives ERROR_NOAD.
    NxLog.logError("NxAdSDK", "tt fullscreen load error " + code +
      " " + message);
    adapter.controller.onAdFailed(AdError.ERROR_NOAD);
  }

  @Override
  public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
    adapter.fullScreenAd = ttFullScreenVideoAd;
    adapter.controller.onAdLoaded();
  }

  /**
   * Caching is not reported, so success is signalled on load, before the video is cached.
   */
  @Override
  public void onFullScreenVideoCached() {

  }
}
