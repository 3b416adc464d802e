/*
 * Cancel callback given to the progress HUD by ProgressTask; it keeps its creating task and runs
 * nothing on cancel.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class HudCancelListener implements KProgressHUD.ProgressCancelCallback {
    final ProgressTask parent;

    HudCancelListener(final ProgressTask parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() { }
}
