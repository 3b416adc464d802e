/*
 * Click handler that holds a bitmap and opens the save-image dialog; the bitmap is saved only if
 * the dialog's confirm path runs ImageSaveCallback.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;
import android.view.View;

import com.callenia.mguitar.mysim.myviews.CacheDialogs;

class ImageSaveClickListener implements View.OnClickListener {
    final PngNoteActivity activity;
    final Bitmap bitmap;

    ImageSaveClickListener(PngNoteActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        CacheDialogs.showSaveImageDialog(activity, new ImageSaveCallback(this));
    }
}
