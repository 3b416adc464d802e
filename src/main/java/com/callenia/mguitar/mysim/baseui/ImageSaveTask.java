/*
 * Writes a bitmap as a PNG named after the current song and reports the result through
 * PngNoteActivity.showMessage.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.utils.BitmapFileSaver;

import java.io.IOException;

class ImageSaveTask implements java.lang.Runnable {
    final PngNoteActivity activity;
    final Bitmap bitmap;

    ImageSaveTask(PngNoteActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // Four-digit random suffix for the file name
            int random = ((int) (Math.random() * 9000.0)) + 1000;
            // Math.random() is in [0,1), so the suffix ranges from 1000 to 9999; for example 0.5
            // gives 4500 + 1000 = 5500, which makes a name like "Song_5500.png".
            String fileName = activity.noteItem.getSongName() + "_" + random + ".png";
            BitmapFileSaver.saveBitmap(activity, bitmap, fileName);
            String msg = activity.context.getString(R.string.a_lock_save_suc, new Object[]{AppConstants.IMAGE_CACHE_DIR + fileName});
            activity.showMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            activity.showMessage(activity.getString(R.string.a_lock_save_fail) + e.toString());
        }
    }
}
