/*
 * Produces small ARGB_8888 bitmaps for display: a drawable framed by a white rounded border, and a
 * colored rounded tile with a centered white letter. It also picks one of four bookmark colors
 * from a letter's numeric value and blends two colors channel by channel. Each drawing call
 * renders onto a fresh bitmap with its own Canvas and Paint, so no state is shared between calls.
 */
package com.callenia.mguitar.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.callenia.mguitar.R;

public final class BitmapUtils {

    /** constructor */
    private BitmapUtils() {}

    /** methods */

    public static @NonNull Bitmap roundCorners(Context context, @DrawableRes int drawableId) {
        Bitmap bitmap = ThemeColors.drawableToBitmap(context, drawableId);
        // The output keeps the source size, so the border is cut from the image's edges instead of
        // enlarging the bitmap.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // The same 2dp value is both the corner radius and the inset of the image, e.g. a 100x100
        // bitmap with px 4 gets the image drawn into 4..96 on each axis.
        int px = MiscUtils.dpToPx(2.0f);
        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // The white rounded fill is drawn first so that only a rim of it stays visible around the
        // inset image drawn over it.
        canvas.drawRoundRect(rectF, px, px, paint);
        // draw image
        canvas.drawBitmap(bitmap, null, new Rect(Math.round(rectF.left + px),
                Math.round(rectF.top + px),
                Math.round(rectF.right - px),
                Math.round(rectF.bottom - px)),
                paint);

        return output;
    }

    public static @NonNull Bitmap createLetterBitmap(@NonNull Character letter,
                                                     int width, int height, int color) {
        // Width and height come straight from the caller, while the text size stays fixed at 14dp
        // and is not scaled to them.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);

        Paint paint = new Paint();
        paint.setColor(color);

        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paint.setTextSize(MiscUtils.dpToPx(14f));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        int px = MiscUtils.dpToPx(2.0f);
        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        // Fills the whole tile with the caller's color; the same Paint is then switched to white
        // for the letter.
        canvas.drawRoundRect(rectF, px, px, paint);
        int x = canvas.getWidth() / 2;
        // drawText places the baseline, so it moves down by half of the negative ascent plus
        // descent to center the glyphs: height 40, ascent -10 and descent 3 give 20 + 3.5,
        // truncated to 23.
        int y = (int) (canvas.getHeight() / 2 - ((paint.descent() + paint.ascent()) / 2));
        paint.setColor(Color.WHITE);
        canvas.drawText(letter.toString(), x, y, paint);
        return b;
    }

    public static @ColorInt int getColorForLetter(@NonNull Character letter, @NonNull Application application) {
        // Digits map to 0-9, letters of either case to 10-35, and other characters to -1, which
        // abs turns into case 1; so 'a' (10) picks red and '-' picks green.
        int index = Character.getNumericValue(letter);
        switch (Math.abs(index % 4)) {
            case 0:
                return ContextCompat.getColor(application, R.color.bookmark_default_blue);
            case 1:
                return ContextCompat.getColor(application, R.color.bookmark_default_green);
            case 2:
                return ContextCompat.getColor(application, R.color.bookmark_default_red);
            case 3:
                return ContextCompat.getColor(application, R.color.bookmark_default_orange);
            default:
                return Color.BLACK;
        }
    }

    /**
     * A ratio of 0 returns color1 and 1 returns color2; each channel moves linearly and is
     * truncated toward zero. E.g. red 0 and 255 at 0.5 give 127.
     */
    public static int blendColors(float ratio, int color1, int color2){
        // Shifting and masking with 0xff gives each channel as 0-255, which also strips the sign
        // bits that >> copies in when alpha is above 127.
        int a1 = (color1 >> 24) & 0xff;
        int r1 = (color1 >> 16) & 0xff;
        int g1 = (color1 >>  8) & 0xff;
        int b1 = color1 & 0xff;

        int a2 = (color2 >> 24) & 0xff;
        int r2 = (color2 >> 16) & 0xff;
        int g2 = (color2 >>  8) & 0xff;
        int b2 = color2 & 0xff;

        // The cast truncates the scaled difference toward zero before adding it, so a falling
        // channel rounds up: 255 to 0 at 0.5 gives 255 - 127 = 128.
        a1 += (int)((a2 - a1) * ratio);
        r1 += (int)((r2 - r1) * ratio);
        g1 += (int)((g2 - g1) * ratio);
        b1 += (int)((b2 - b1) * ratio);

        // No masks are needed here because each blended channel lies between its two inputs when
        // the ratio is within 0..1.
        return a1 << 24
                | r1 << 16
                | g1 << 8
                | b1;
    }

}
