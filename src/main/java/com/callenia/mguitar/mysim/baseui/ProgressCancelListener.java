/*
 * Cancel callback for the progress overlay that holds its ProgressDialogTask; onCancel does
 * nothing with it.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class ProgressCancelListener implements KProgressHUD.ProgressCancelCallback {
    final ProgressDialogTask progressTask;

    ProgressCancelListener(ProgressDialogTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public void onCancel() {

    }
}
