/*
 * Coordinates one interstitial request. load() asks an AdLoader for a source, onSourceChosen
 * builds the adapter for it and starts its load on the UI thread, and show() forwards to that
 * adapter once one exists. As the adapter's listener, the controller tracks show and click events
 * with the placement, source and loader config id before passing each event to the app's
 * NxExpressAdListener. Render failures and ad errors reach the app through two different methods,
 * onError and onAdError.
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxExpressAdListener;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;

public class InterstitialAdController implements AdListener, AdDisplayable,
  InterstitialAdSourceListener {

  public WeakReference<Activity> activityRef;
  public String placementId;
  public NxExpressAdListener listener;
  public InterstitialAdAdapter adapter;
  /**
   * Passed to every adapter created for this controller as the requested ad size.
   */
  public float width, height;
  public String sourceType;
  public AdLoader adLoader;

  public InterstitialAdController(Activity activity, String placementId,
    NxExpressAdListener listener, float width, float height) {

    this.activityRef = new WeakReference<>(activity);
    this.placementId = placementId;
    this.listener = listener;
    this.width = width;
    this.height = height;

    // Registers itself as the loader's AdListener, so results come back through onError,
    // onSourceChosen and onLoadSucceeded.
    adLoader = new AdLoader(placementId, this);
  }

  /**
   * Posted only after the adapter null check in onSourceChosen.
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
   * Every loader failure becomes ERROR_NOAD for the app.
   */
  @Override
  public void onError(AdLoadError error) {
    listener.onAdError(AdError.ERROR_NOAD);
  }

  @Override
  public void onSourceChosen(RequestConfig config, AdLoadListener controller) {
    // Without a live Activity, the loader's controller gets ERROR_NOACTIVITY and no adapter is
    // built.
    if (activityRef.get() == null || activityRef.get().isFinishing()) {
      controller.onAdFailed(AdError.ERROR_NOACTIVITY);
      return;
    }

    AdSourceType type = AdSourceType.getType(config.getSource());
    if (type == null) {
      controller.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
      return;
    }

    // Gives the network its own id from config.getPlaceId(), and gives the adapter the loader's
    // controller so that load results go back to the loader.
    adapter = InterstitialAdAdapter.create(type, activityRef.get(),
      config.getPlaceId(), controller, this, width, height);
    if (adapter == null) {
      controller.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
      return;
    }

    sourceType = config.getSource();

    AdEventTracker.trackLoad(placementId, sourceType, adLoader.getConfigId());
    // runOnUiThread runs the load at once when already on the UI thread and posts it otherwise.
    activityRef.get().runOnUiThread(this::startAdapterLoad);
  }

  /**
   * Render failures go to the app's onError, kept apart from onAdError.
   */
  @Override
  public void onRenderFail(AdError error) {
    listener.onError(error);
  }

  @Override
  public void onAdError(AdError error) {
    listener.onAdError(error);
  }

  @Override
  public void onRenderSuccess() {
    listener.onRenderSuccess();
  }

  @Override
  public void onAdShow() {
    // Tracked before the app is told, with the source recorded in onSourceChosen.
    AdEventTracker.trackShow(placementId, sourceType, adLoader.getConfigId());
    listener.onAdShow();
  }

  @Override
  public void onAdClicked() {
    AdEventTracker.trackClick(placementId, sourceType, adLoader.getConfigId());
    listener.onAdClicked();
  }

  @Override
  public void onAdClosed() {
    listener.onAdClosed();
  }

  @Override
  public void onLoadSucceeded() {
    // The loaded event is tracked first, then the app is told the ad can be shown.
    AdEventTracker.trackLoaded(placementId, sourceType, adLoader.getConfigId());
    listener.onAdLoaded();
  }
}
