/*
 * Full-screen video adapter for the CSJ source using the openadsdk. load() builds an AdSlot from
 * placementId and orientation and hands the result to a TtFullScreenLoadListener, which stores the
 * loaded ad in fullScreenAd. show() then attaches this adapter as the interaction listener and
 * plays the ad. Each playback callback is passed straight to listener.
 */
package cn.net.dalralor.adsdk.ad.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TtFullScreenAdapter extends FullScreenAdAdapter implements
  TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

  /**
   * Null until TtFullScreenLoadListener receives an ad, and show() relies on it being set.
   */
  public TTFullScreenVideoAd fullScreenAd;
  public TTAdNative adNative;

  public TtFullScreenAdapter(Activity activity, String placementId, int orientation,
    boolean soundOn, FullScreenAdSourceListener listener,
    AdLoadListener controller) {

    super(activity, placementId, orientation, soundOn, listener, controller);

    // The native loader is bound to the Activity given at construction.
    adNative = TTAdSdk.getAdManager().createAdNative(activity);
  }

  @Override
  public void load() {
    // Fails at once with ERROR_NOACTIVITY, so no request is made for a closed screen.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      controller.onAdFailed(AdError.ERROR_NOACTIVITY);
      return;
    }

    AdSlot slot = new AdSlot.Builder().setCodeId(placementId)
      .setSupportDeepLink(true)
      .setOrientation(orientation)
      .build();

    adNative.loadFullScreenVideoAd(slot, new TtFullScreenLoadListener(this));
  }

  @Override
  public void show() {
    if (activityRef.get() != null) {
      // The interaction listener is set just before showing, so callbacks for this ad reach this
      // adapter.
      fullScreenAd.setFullScreenVideoAdInteractionListener(this);
      fullScreenAd.showFullScreenVideoAd(activityRef.get());
    }
  }

  @Override
  public void onAdShow() {
    listener.onAdShow();
  }

  /**
   * A click on the video bar is the only click event and is reported as onAdClicked.
   */
  @Override
  public void onAdVideoBarClick() {
    listener.onAdClicked();
  }

  @Override
  public void onAdClose() {
    listener.onAdClose();
  }

  @Override
  public void onVideoComplete() {
    listener.onVideoComplete();
  }

  @Override
  public void onSkippedVideo() {
    listener.onSkippedVideo();
  }
}
