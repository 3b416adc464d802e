/*
 * Interstitial adapter for the GDT source on the com.qq.e UnifiedInterstitialAD. The SDK object is
 * created in the constructor with this as its listener. load() calls loadAD, and onADReceive or
 * onNoAD reports the result to controller. show() displays the loaded ad. Display, click and close
 * callbacks go to listener, and destroy() releases the SDK object.
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

public class GdtInterstitialAdapter extends InterstitialAdAdapter implements
  UnifiedInterstitialADListener {

  public UnifiedInterstitialAD gdtAd;

  public GdtInterstitialAdapter(Activity activity, String placementId,
    AdLoadListener controller, InterstitialAdSourceListener listener,
    float width, float height) {

    super(activity, placementId, controller, listener, width, height);
    gdtAd = new UnifiedInterstitialAD(activity, placementId, this);
  }

  @Override
  public void destroy() {
    gdtAd.destroy();
  }

  @Override
  public void onADReceive() {
    controller.onAdLoaded();
  }

  @Override
  public void onVideoCached() {

  }

  @Override
  public void onNoAD(com.qq.e.comm.util.AdError adError) {
    // Logs the SDK detail; the controller sees only ERROR_NOAD.
    NxLog.logError("NxAdSDK", "gdt interstitial load error " + adError.getErrorCode() +
      " " + adError.getErrorMsg());
    controller.onAdFailed(AdError.ERROR_NOAD);
  }

  @Override
  public void onADLeftApplication() {

  }

  @Override
  public void onADClicked() {
    // The click is reported before closing, so the listener sees it first.
    listener.onAdClicked();
    // The interstitial is closed once it has been clicked
    gdtAd.close();
  }

  @Override
  public void onADExposure() {

  }

  @Override
  public void onADOpened() {
    // onADOpened counts as the show event that the controller tracks.
    listener.onAdShow();
  }

  @Override
  public void onADClosed() {
    listener.onAdClosed();
  }

  @Override
  public void show() {
    gdtAd.show();
  }

  @Override
  public void load() {
    gdtAd.loadAD();
  }
}
