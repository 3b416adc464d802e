package com.callenia.mguitar.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

import com.callenia.mguitar.R;

/**
 * Helper class for obtaining theme colors and {@link Drawable}s from the
 * current application theme.
 */
public final class ThemeColors {
    /**
     * Static and shared by every call in this class.
     */
    private static final TypedValue scratchTypedValue = new TypedValue();

    private ThemeColors() {
        // no instances
    }

    /**
     * Returns the {@code colorAccent} for the current theme.
     */
    @ColorInt
    public static int getAccentColor(@NonNull Context context) {
        return resolveThemeColor(context, R.attr.colorAccent);
    }

    /**
     * Returns the {@code colorPrimary} for the current theme.
     */
    @ColorInt
    public static int getPrimaryColor(@NonNull Context context) {
        return resolveThemeColor(context, R.attr.colorPrimary);
    }

    /**
     * Returns the {@code colorPrimaryDark} for the current theme.
     */
    @ColorInt
    public static int getPrimaryDarkColor(@NonNull Context context) {
        return resolveThemeColor(context, R.attr.colorPrimaryDark);
    }

    /**
     * Returns the {@code statusBarColor} for the current theme.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @ColorInt
    public static int getStatusBarColor(@NonNull Context context) {
        // statusBarColor exists only from API 21, hence the TargetApi marker.
        return resolveThemeColor(context, android.R.attr.statusBarColor);
    }

    /**
     * Returns the {@code editTextColor} for the current theme.
     */
    @ColorInt
    public static int getEditTextColor(@NonNull Context context) {
        return resolveThemeColor(context, android.R.attr.editTextColor);
    }

    /**
     * The icon color for dark themes.
     */
    @ColorInt
    private static int getDarkIconColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.icon_dark_theme);
    }

    /**
     * The icon color for light themes.
     */
    @ColorInt
    private static int getLightIconColor(@NonNull Context context) {
        return ContextCompat.getColor(context, R.color.icon_light_theme);
    }

    /**
     * Returns the icon color for a dark or light theme.
     */
    @ColorInt
    public static int getIconColor(@NonNull Context context, boolean dark) {
        return dark ? getDarkIconColor(context) : getLightIconColor(context);
    }

    /**
     * Resolves a color from the current theme.
     */
    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int resId) {
        int[] attrs = {resId};

        // The scratch value's data field is passed as the style resource id, and nothing in this
        // class writes to it.
        TypedArray ta = context.obtainStyledAttributes(scratchTypedValue.data, attrs);

        // An attribute the theme does not define yields 0, a fully transparent color.
        int color = ta.getColor(0, 0);
        // This returns the TypedArray to its pool, so it must not be read after this line.
        ta.recycle();

        return color;
    }

    @NonNull
    private static Drawable getTintedDrawable(@NonNull Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Preconditions.checkNotNull(drawable);

        // wrap it so it can be tinted on older platforms
        if (Build.VERSION.SDK_INT < 21) {
            // mutate() gives the wrapper its own state, so later tinting does not change other
            // users of the same drawable resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        return drawable;
    }

    @NonNull
    public static Bitmap drawableToBitmap(@NonNull Context context, int resId) {
        Drawable tintedDrawable = getTintedDrawable(context, resId);
        // Drawables with no intrinsic size report -1 here, and createBitmap throws
        // IllegalArgumentException for a width or height of zero or below.
        int w = tintedDrawable.getIntrinsicWidth();
        int h = tintedDrawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        tintedDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        tintedDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * 用图标颜色重新生成一个着色的图片
     */
    @NonNull
    public static Bitmap tintBitmap(@NonNull Context context, @DrawableRes int resId, boolean isDarkColor) {
        int finalColor;
        if (isDarkColor) {
            finalColor = getDarkIconColor(context);
        } else {
            finalColor = getLightIconColor(context);
        }

        Bitmap sourceBitmap = drawableToBitmap(context, resId);

        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and replaces its color, so the icon's shape and
        // transparent areas survive in the icon color.
        ColorFilter filter = new PorterDuffColorFilter(finalColor, PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        // The intermediate bitmap is only drawn from, so it is recycled here, and the caller owns
        // the returned copy.
        sourceBitmap.recycle();
        return resultBitmap;
    }

}
