/*
 * Full-screen video adapter for the GDT source, built on the com.qq.e UnifiedInterstitialAD in
 * full-screen mode. The SDK object is created in the constructor with this as its ad listener.
 * load() applies the video options and requests the ad, onADReceive or onNoAD reports the result
 * to controller, and show() opens the ad if the Activity is still alive. The media listener is
 * attached only inside show(), so completion and video errors reach listener only for an ad that
 * was shown.
 */
package cn.net.dalralor.adsdk.ad.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;

public class GdtFullScreenAdapter extends FullScreenAdAdapter implements
  UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

  public UnifiedInterstitialAD gdtAd;

  public GdtFullScreenAdapter(Activity activity, String placementId, int orientation,
    boolean soundOn, FullScreenAdSourceListener listener,
    AdLoadListener controller) {

    super(activity, placementId, orientation, soundOn, listener, controller);
    gdtAd = new UnifiedInterstitialAD(activity, placementId, this);
  }

  private void configureVideo() {
    // Autoplay is muted exactly when soundOn is false, and the SDK's WIFI autoplay policy is used;
    // the options must be applied before loadFullScreenAD.
    VideoOption videoOption = new VideoOption.Builder()
      .setAutoPlayMuted(!soundOn)
      .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
      .build();

    gdtAd.setVideoOption(videoOption);
    gdtAd.setMaxVideoDuration(60);
    gdtAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
  }

  @Override
  public void load() {
    configureVideo();
    gdtAd.loadFullScreenAD();
  }

  @Override
  public void show() {
    // When the Activity is gone or finishing, nothing is shown and no event reaches listener or
    // the app.
    if (activityRef.get() != null && !activityRef.get().isFinishing()) {
      gdtAd.setMediaListener(this);
      gdtAd.showFullScreenAD(activityRef.get());
    }
  }

  /**
   * Load outcomes go to controller, while display events go to listener.
   */
  @Override
  public void onADReceive() {
    controller.onAdLoaded();
  }

  /**
   * Empty callbacks here and below only satisfy the listener interfaces; these events are not
   * forwarded.
   */
  @Override
  public void onVideoCached() {

  }

  /**
   * Logs the SDK's code and message, then reports the generic ERROR_NOAD, so callers see one error
   * whatever the network's reason.
   */
  @Override
  public void onNoAD(com.qq.e.comm.util.AdError adError) {
    NxLog.logError("NxAdSDK", "gdt fullscreen load error " + adError.getErrorCode() +
      " " + adError.getErrorMsg());
    controller.onAdFailed(AdError.ERROR_NOAD);
  }

  @Override
  public void onADLeftApplication() {

  }

  @Override
  public void onADClicked() {
    listener.onAdClicked();
  }

  @Override
  public void onADExposure() {

  }

  /**
   * onADOpened, not onADExposure, counts as shown here, and it drives show tracking in the
   * controller.
   */
  @Override
  public void onADOpened() {
    listener.onAdShow();
  }

  @Override
  public void onADClosed() {
    listener.onAdClose();
  }

  @Override
  public void onVideoInit() {

  }

  @Override
  public void onVideoLoading() {

  }

  @Override
  public void onVideoReady(long videoDuration) {

  }

  @Override
  public void onVideoStart() {

  }

  @Override
  public void onVideoPause() {

  }

  @Override
  public void onVideoComplete() {
    listener.onVideoComplete();
  }

  /**
   * Failures during playback go to listener as ERROR_VIDEO_ERR, not to controller, because by then
   * the load has already succeeded.
   */
  @Override
  public void onVideoError(com.qq.e.comm.util.AdError adError) {
    NxLog.logError("NxAdSDK", "gdt fullscreen render error " + adError.getErrorCode() +
      " " + adError.getErrorMsg());
    listener.onAdError(AdError.ERROR_VIDEO_ERR);
  }

  @Override
  public void onVideoPageOpen() {

  }

  @Override
  public void onVideoPageClose() {

  }
}
