/*
 * Callbacks an interstitial adapter raises beyond the shared interaction events: render outcome
 * and close.
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface InterstitialAdSourceListener extends AdInteractionListener {

  void onRenderFail(AdError error);

  void onAdClosed();

  void onRenderSuccess();
}
