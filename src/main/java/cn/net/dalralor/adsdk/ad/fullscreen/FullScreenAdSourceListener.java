/*
 * Playback events a full-screen adapter sends up, beyond the shared interaction callbacks.
 */
package cn.net.dalralor.adsdk.ad.fullscreen;

import cn.net.dalralor.adsdk.ad.callback.AdInteractionListener;

public interface FullScreenAdSourceListener extends AdInteractionListener {

  void onAdClose();

  void onSkippedVideo();

  void onVideoComplete();
}
