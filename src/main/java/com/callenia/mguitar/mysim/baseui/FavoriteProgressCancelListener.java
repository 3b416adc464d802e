/*
 * Cancel callback for the progress HUD that holds a ShowProgressRunnable and does nothing when
 * cancelled.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class FavoriteProgressCancelListener implements KProgressHUD.ProgressCancelCallback {
    final ShowProgressRunnable task;
    FavoriteProgressCancelListener(ShowProgressRunnable task) {
        this.task = task;
    }

    @Override
    public void onCancel() {}
}
