/*
 * Base class for full-screen video adapters. It holds the settings each ad network adapter needs,
 * and a factory picks the concrete adapter for a source type. The Activity is held through a
 * WeakReference so an adapter does not keep a closed screen alive, and subclasses must check it
 * for null before use. Load results go to controller, while show, click, close, skip and
 * completion events go to listener.
 */
package cn.net.dalralor.adsdk.ad.fullscreen;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.baidu.adapter.fullscreen.BdAggrFullscreenVideo;
import cn.net.dalralor.adsdk.ks.adapter.fullscreen.KsAggrFullscreenVideo;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class FullScreenAdAdapter implements AdDisplayable {

  /**
   * Subclasses call get() and may receive null once the Activity has been collected.
   */
  public WeakReference<Activity> activityRef;
  public String placementId;
  public int orientation;
  public boolean soundOn;
  public FullScreenAdSourceListener listener;
  public AdLoadListener controller;

  public FullScreenAdAdapter(Activity activity, String placementId, int orientation,
      boolean soundOn, FullScreenAdSourceListener listener,
      AdLoadListener controller) {

    this.activityRef = new WeakReference<>(activity);
    this.placementId = placementId;
    this.orientation = orientation;
    this.soundOn = soundOn;
    this.listener = listener;
    this.controller = controller;
  }

  /**
   * Maps CSJ, GDT, KS and BD to their adapters. Any other type returns null, which the controller
   * reports as an unsupported source. A null type throws a NullPointerException from the switch,
   * so callers check it first.
   */
  public static FullScreenAdAdapter create(AdSourceType type,
      Activity activity, String placementId, int orientation,
      boolean soundOn, FullScreenAdSourceListener listener,
      AdLoadListener controller) {

    switch (type) {

      case CSJ:
        return new TtFullScreenAdapter(activity, placementId, orientation,
          soundOn, listener, controller);

      case GDT:
        return new GdtFullScreenAdapter(activity, placementId, orientation,
          soundOn, listener, controller);

      case KS:
        return new KsAggrFullscreenVideo(activity, placementId, orientation,
            soundOn, listener, controller);

      case BD:
        return new BdAggrFullscreenVideo(activity, placementId, orientation,
            soundOn, listener, controller);

      default:
        return null;
    }
  }
}
