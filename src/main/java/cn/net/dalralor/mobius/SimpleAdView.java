/*
 * An AdViewBase for non-native ads whose onRendered hook does nothing, so rendering uses only the
 * base behavior.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.view.ViewGroup;

public class SimpleAdView extends AdViewBase {
    public SimpleAdView(Context context, ViewGroup parent, AdListener adListener) {
        super(context, parent, adListener);
    }

    @Override
    public void onRendered() {
    }
}
