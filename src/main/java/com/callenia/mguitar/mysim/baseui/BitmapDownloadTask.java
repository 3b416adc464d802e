/*
 * Downloads and decodes a bitmap from a URL for PngNoteActivity, hides the activity's progress
 * view, and posts the image as a BitmapLoadedEvent on the default EventBus.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.callenia.mguitar.ads.event.BitmapLoadedEvent;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;

class BitmapDownloadTask implements Runnable {
    final PngNoteActivity activity;
    final String url;

    BitmapDownloadTask(PngNoteActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL httpUrl = new URL(url);
            // decodeStream returns null for data it cannot decode, and that null is posted as the
            // event's bitmap.
            Bitmap bitmap = BitmapFactory.decodeStream(httpUrl.openConnection().getInputStream());
            activity.setProgressVisible(false, null);
            EventBus.getDefault().post(new BitmapLoadedEvent(bitmap));
        } catch (Exception ex) {
            // Only the failure path clears isDownloading; isDialogSuppressed below is reset on
            // both paths.
            activity.isDownloading = false;
        }
        activity.isDialogSuppressed = false;
    }
}
