/*
 * Shows or hides the activity's single progress HUD; showProgress runs it on the UI thread.
 * Showing reuses an existing HUD and builds one with the given label only when none exists, so a
 * new message does not reach a HUD that is already up. Hiding dismisses it and sets the field to
 * null, so the next show builds a fresh one. Exceptions are swallowed.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class ProgressTask implements Runnable {
    final TagListActivity activity;
    final boolean visible;
    final String message;

    ProgressTask(TagListActivity activity, boolean visible, String message) {
        this.activity = activity;
        this.visible = visible;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (visible) {
                if (activity.progressHud == null) {
                    activity.progressHud = KProgressHUD.create(activity)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel(message)
                            .setDimAmount(0.5f);

                    activity.progressHud.setCancellable(new HudCancelListener(this));
                }
                activity.progressHud.show();
            } else if (activity.progressHud != null) {
                activity.progressHud.dismiss();
                activity.progressHud = null;
            }
        } catch (Exception ex) {
            // Ignored
        }
    }
}
