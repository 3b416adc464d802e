/*
 * A native ad that can build its own view or bind into a given container.
 */
package cn.net.dalralor.adsdk.ad;

import android.view.View;
import android.view.ViewGroup;

public interface NxNativeAdView {
    View createView(ViewGroup viewGroup);

    void bindView(ViewGroup viewGroup);
}
