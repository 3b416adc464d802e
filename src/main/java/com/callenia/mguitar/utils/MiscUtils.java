/*
 * Static helpers for email intents, dp conversion, cache deletion, image files, bitmap sampling
 * and color math, in a class that cannot be instantiated. The methods stand alone: clearCache
 * delegates to deleteRecursive, closeQuietly logs under LOG_TAG, and no call order is required.
 */
package com.callenia.mguitar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MiscUtils {
    private static final String LOG_TAG = "Utils";

    private MiscUtils() {
        // no-op
    }

    @NonNull
    public static Intent buildEmailIntent(
            String email,
            String subject,
            String emailBody,
            String cc) {
        // The message/rfc822 type set below narrows the chooser to email apps; address and cc are
        // wrapped in one-element arrays because those extras take String arrays.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        i.putExtra(Intent.EXTRA_TEXT, emailBody);
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_CC, new String[]{cc});
        i.setType("message/rfc822");

        return i;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 makes the cast round to nearest: 3dp at density 2.625 is 7.875, plus 0.5 is
        // 8.375, giving 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void clearCache(@NonNull Context context) {
        // Any exception is swallowed, so a partial deletion goes unreported to the caller.
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private static boolean deleteRecursive(@Nullable File f) {
        if (f == null) {
            return false;
        }

        // Children go first because a directory must be empty before it can be deleted; the first
        // failure stops the walk, and the directory passed in, the cache root included, is deleted
        // as well.
        if (f.isDirectory()) {
            for (String child : f.list()) {
                if (!deleteRecursive(new File(f, child))) {
                    return false;
                }
            }
        }

        return f != null && f.delete();
    }

    @SuppressLint("SimpleDateFormat")
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // createTempFile adds generated characters before .jpg, so calls within the same second
        // still get distinct names in the public pictures directory.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e(LOG_TAG, "Unable to close closeable", e);
        }
    }

    public static int calculateInSampleSize(
            @NonNull BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 source with a 1000x750 request has halves of 2000x1500; the loop
        // doubles 1 to 2 to 4 and stops since 1500/4 = 375 < 750, so decoding at 4 gives 1000x750.
        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Returns the extension of the specified filename, without the leading '.'.
     */
    @Nullable
    public static String getFileExtension(@NonNull String filename) {
        int lastDot = filename.lastIndexOf('.');
        // A dot must exist and not be the last character: photo.jpg gives jpg, .hidden gives
        // hidden, while README and archive. give null.
        if (lastDot + 1 > 0 && filename.length() > lastDot + 1) {
            return filename.substring(lastDot + 1);
        }
        return null;
    }

    /**
     * Alpha ranges from 0 to 1.
     */
    public static int blendColors(int color1, int color2, float alpha) {
        // Alpha weights color1 and its inverse weights color2, truncating each channel: white over
        // black at 0.5 gives 127 per channel. Input alpha channels are ignored and the result is
        // always opaque.
        final float inverseAlpha = 1f - alpha;

        int red = (int) (((color1 >> 16 & 0xff) * alpha) + ((color2 >> 16 & 0xff) * inverseAlpha)) & 0xff;
        int green = (int) (((color1 >> 8 & 0xff) * alpha) + ((color2 >> 8 & 0xff) * inverseAlpha)) & 0xff;
        int blue = (int) (((color1 & 0xff) * alpha) + ((color2 & 0xff) * inverseAlpha)) & 0xff;

        return 0xff000000 | (red << 16) | (green << 8) | blue;
    }

    public static boolean isDarkColor(int color) {
        // Each term is truncated; the sum is at most 76+150+28 = 254, so the final mask never
        // changes it. Pure red sums to 76 and counts as dark.
        int luminance = ((int) ((255 & (color >> 16)) * 0.3f) & 0xff)
                + ((int) ((255 & (color >> 8)) * 0.59) & 0xff)
                + ((int) ((255 & (color)) * 0.11) & 0xff) & 0xff;
        // Because luminance is repeated in all three channels, this test is the same as
        // luminance < 114 (0x72).
        return (luminance << 16) + (luminance << 8) + luminance < 0x727272;
    }
}
