/*
 * Converts dp to whole device pixels with the context's display metrics, rounding to nearest (16
 * dp at density 2.75 gives 44); a null context gives 0.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕密度工具类
 */
public class DensityUtils {
    /**
     * dp转px
     */
    public static int dpToPx(Context context, float value) {
        if (context == null) return 0;
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

}
