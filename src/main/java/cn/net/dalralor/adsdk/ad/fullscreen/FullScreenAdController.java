/*
 * Coordinates one full-screen video request. load() asks an AdLoader for a source, and
 * onSourceChosen then builds the matching adapter and starts its load on the UI thread. show()
 * forwards to that adapter and does nothing until one has been created. The controller is also the
 * adapter's event listener: playback events pass through here, are tracked with the placement,
 * chosen source and loader config id, and then reach the app's NxVideoAdListener. The Activity is
 * held weakly and is checked before each adapter is built.
 */
package cn.net.dalralor.adsdk.ad.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxVideoAdListener;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;

public class FullScreenAdController implements AdListener, AdDisplayable,
  FullScreenAdSourceListener {

  public WeakReference<Activity> activityRef;
  public String placementId;
  public NxVideoAdListener listener;
  public int orientation;
  public boolean soundOn;
  public FullScreenAdAdapter adapter;
  public AdLoader adLoader;
  /**
   * Raw source string from the chosen config, set only once an adapter has been created, so later
   * tracking names the source actually in use.
   */
  public String sourceType;

  public FullScreenAdController(Activity activity, String placementId,
      int orientation, boolean soundOn, NxVideoAdListener listener) {

    this.activityRef = new WeakReference<>(activity);
    this.placementId = placementId;
    this.orientation = orientation;
    this.soundOn = soundOn;
    this.listener = listener;

    // Registers itself as the loader's AdListener, so results arrive through onError, onSourceChosen
    // and onLoadSucceeded.
    adLoader = new AdLoader(placementId, this);
  }

  /**
   * Posted only after the null check in onSourceChosen, so adapter is set when this runs.
   */
  private void startAdapterLoad() {
    adapter.load();
  }

  @Override
  public void load() {
    adLoader.load();
  }

  @Override
  public void show() {
    if (adapter != null) {
      adapter.show();
    }
  }

  /**
   * Every loader failure reaches the app as ERROR_NOAD, and the AdLoadError detail is not passed
   * on.
   */
  @Override
  public void onError(AdLoadError error) {
    listener.onAdError(AdError.ERROR_NOAD);
  }

  @Override
  public void onSourceChosen(RequestConfig config, AdLoadListener controller) {
    // This failure goes to the loader's controller, not to the app listener, and no adapter is
    // created.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      controller.onAdFailed(AdError.ERROR_NOACTIVITY);
      return;
    }

    // An unknown source string yields null here and fails with ERROR_SOURCE_UNSUPPORT. A known
    // type that has no full-screen adapter fails the same way below.
    AdSourceType type = AdSourceType.getType(config.getSource());
    if (type == null) {
      controller.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
      return;
    }

    // Passes config.getPlaceId(), which is the network's own id rather than placementId. It also
    // passes this as the event listener and the loader's controller as the receiver of load
    // results.
    adapter = FullScreenAdAdapter.create(type, activityRef.get(),
      config.getPlaceId(), orientation, soundOn, this, controller);
    if (adapter == null) {
      controller.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
      return;
    }

    sourceType = config.getSource();

    AdEventTracker.trackLoad(placementId, sourceType, adLoader.getConfigId());
    // runOnUiThread runs the load at once when already on the UI thread and posts it otherwise.
    activityRef.get().runOnUiThread(this::startAdapterLoad);
  }

  @Override
  public void onAdError(AdError adError) {
    listener.onAdError(adError);
  }

  @Override
  public void onSkippedVideo() {
    listener.onSkippedVideo();
  }

  @Override
  public void onVideoComplete() {
    listener.onVideoComplete();
  }

  @Override
  public void onAdClose() {
    listener.onAdClose();
  }

  /**
   * Show and click are tracked before the app is told, with the same placement, source and config
   * id as the load event.
   */
  @Override
  public void onAdShow() {
    AdEventTracker.trackShow(placementId, sourceType, adLoader.getConfigId());
    listener.onAdShow();
  }

  @Override
  public void onAdClicked() {
    AdEventTracker.trackClick(placementId, sourceType, adLoader.getConfigId());
    listener.onAdClicked();
  }

  /**
   * AdListener success path: the loaded event is tracked first, then the app is told the ad can be
   * shown.
   */
  @Override
  public void onLoadSucceeded() {
    AdEventTracker.trackLoaded(placementId, sourceType, adLoader.getConfigId());
    listener.onAdLoaded();
  }
}
