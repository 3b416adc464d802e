/*
 * Immutable wrapper that hands one Android Bitmap, which may be null, to whoever calls getBitmap.
 */
package com.callenia.mguitar.ads.event;

import android.graphics.Bitmap;

public class BitmapLoadedEvent {
    private Bitmap bitmap;

    public BitmapLoadedEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
