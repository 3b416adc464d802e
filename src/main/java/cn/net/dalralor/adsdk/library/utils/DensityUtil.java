/*
 * Scales a length by the display density: dpToPx multiplies and px2dp divides, so at density 2.0,
 * 16dp becomes 32px and 32px becomes 16dp.
 */
package cn.net.dalralor.adsdk.library.utils;

import android.content.Context;

/**
 * Converts between dp and px with the display density of the context.
 */
public class DensityUtil {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
