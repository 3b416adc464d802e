/*
 * Interstitial adapter for the CSJ source using openadsdk express ads. load() requests one ad
 * sized to width and height, and TtInterstitialLoadListener stores it in expressAd. show()
 * attaches a TtInterstitialInteractionListener and starts rendering. That listener puts the ad on
 * screen only once rendering succeeds.
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TtInterstitialAdapter extends InterstitialAdAdapter {

  public TTAdNative adNative;
  public TTNativeExpressAd expressAd;

  public TtInterstitialAdapter(Activity activity, String placementId,
    AdLoadListener controller, InterstitialAdSourceListener listener,
    float width, float height) {

    super(activity, placementId, controller, listener, width, height);
    adNative = TTAdSdk.getAdManager().createAdNative(activity);
  }

  @Override
  public void destroy() {
    // Does nothing when no ad has been loaded.
    if (expressAd != null) {
      expressAd.destroy();
    }
  }


  @Override
  public void show() {
    // Without a loaded ad, show() does nothing and no event reaches the listener.
    if (expressAd != null) {
      expressAd.setExpressInteractionListener(
        new TtInterstitialInteractionListener(this));

      expressAd.render();
    }
  }

  @Override
  public void load() {
    // Asks for one ad, with the express view size taken from the width and height given to the
    // controller.
    AdSlot slot = new AdSlot.Builder().setCodeId(placementId)
      .setSupportDeepLink(true)
      .setAdCount(1)
      .setExpressViewAcceptedSize(width, height)
      .build();

    adNative.loadInteractionExpressAd(slot, new TtInterstitialLoadListener(this));
  }
}
