/*
 * Lets the user cancel PngNoteActivity's progress HUD. The callback stops no work itself and only
 * records the cancellation in an activity field.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class PngNoteProgressCancelListener implements KProgressHUD.ProgressCancelCallback {
    final PngNoteActivity activity;

    PngNoteProgressCancelListener(PngNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling the progress HUD sets isDialogSuppressed; BitmapDownloadTask clears it again when
     * it finishes.
     */
    @Override
    public void onCancel() {
        activity.isDialogSuppressed = true;
    }
}
