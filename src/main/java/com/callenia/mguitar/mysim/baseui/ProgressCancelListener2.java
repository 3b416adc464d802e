package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class ProgressCancelListener2 implements KProgressHUD.ProgressCancelCallback {
    final ShowProgressRunnable task;
    ProgressCancelListener2(ShowProgressRunnable task) {
        this.task = task;
    }

    @Override
    public void onCancel() {}
}
