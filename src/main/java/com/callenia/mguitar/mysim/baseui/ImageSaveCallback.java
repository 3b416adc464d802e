/*
 * Callback for the save-image prompt: confirming saves the bitmap held by the
 * ImageSaveClickListener through PngNoteActivity.saveImage, and the CachedGtp argument is ignored.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;

class ImageSaveCallback implements CacheDialogs.DialogCallback {
    final ImageSaveClickListener outer;

    ImageSaveCallback(ImageSaveClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(CachedGtp gtp) {
        outer.activity.saveImage(outer.bitmap);
    }

    @Override
    public void onCancel(CachedGtp gtp) {
        // No operation for cancel
    }
}
