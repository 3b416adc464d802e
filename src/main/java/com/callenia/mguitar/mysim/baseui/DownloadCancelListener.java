/*
 * Clears PngNoteActivity.isDownloading when the dialog this listener is attached to is cancelled.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final PngNoteActivity activity;

    DownloadCancelListener(PngNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.isDownloading = false;
    }
}
