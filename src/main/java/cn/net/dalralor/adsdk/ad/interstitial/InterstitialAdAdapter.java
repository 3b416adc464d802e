/*
 * Base class for interstitial adapters. It keeps the Activity weakly, along with the placement id,
 * the requested width and height, the controller for load results and the listener for display
 * events, and a factory picks the concrete adapter by source type. Subclasses implement load and
 * show from AdDisplayable, and must release their SDK objects in destroy().
 */
package cn.net.dalralor.adsdk.ad.interstitial;

import android.app.Activity;

import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.baidu.adapter.interstitial.BdAggrInterstitial;
import cn.net.dalralor.adsdk.models.AdSourceType;

import java.lang.ref.WeakReference;

public abstract class InterstitialAdAdapter implements AdDisplayable {

  public WeakReference<Activity> activityRef;
  public String placementId;
  /**
   * Requested ad size, passed unchanged to each adapter. The CSJ adapter uses it as the express
   * view size.
   */
  public float width, height;
  public AdLoadListener controller;
  public InterstitialAdSourceListener listener;

  public InterstitialAdAdapter(Activity activity, String placementId,
    AdLoadListener controller, InterstitialAdSourceListener listener,
    float width, float height) {

    this.activityRef = new WeakReference<>(activity);
    this.placementId = placementId;
    this.controller = controller;
    this.listener = listener;
    this.width = width;
    this.height = height;
  }

  /**
   * Supports CSJ, GDT and BD only. Any other type, KS included, returns null, which the controller
   * reports as an unsupported source.
   */
  public static InterstitialAdAdapter create(AdSourceType type,
    Activity activity, String placementId, AdLoadListener controller,
    InterstitialAdSourceListener listener, float width, float height) {

    switch (type) {

      case CSJ:
        return new TtInterstitialAdapter(activity, placementId, controller,
          listener, width, height);

      case GDT:
        return new GdtInterstitialAdapter(activity, placementId, controller,
          listener, width, height);

      case BD:
        return new BdAggrInterstitial(activity, placementId, controller,
          listener, width, height);

      default:
        return null;
    }
  }

  public abstract void destroy();
}
