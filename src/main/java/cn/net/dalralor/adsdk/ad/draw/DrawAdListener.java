/*
 * Interaction events for draw ads, adding close and show-failure notices to
 * AdInteractionListener's events.
 */
package cn.net.dalralor.adsdk.ad.draw;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface DrawAdListener extends AdInteractionListener {

    void onAdClose();

    void onShowFailed(AdError error);
}
