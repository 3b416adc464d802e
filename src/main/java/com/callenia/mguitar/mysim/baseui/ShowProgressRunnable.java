/*
 * Shows or hides FavoriteActivity's progress HUD and is meant to run on the UI thread. Showing
 * builds the HUD only when none exists and otherwise reuses the current one. Hiding dismisses the
 * HUD and sets the field to null, so the next show builds a fresh one with the new message. Any
 * exception while building, showing or dismissing is swallowed, and the field keeps whatever value
 * it had at that point.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class ShowProgressRunnable implements Runnable {
    final FavoriteActivity activity;
    final boolean show;
    final String message;

    ShowProgressRunnable(FavoriteActivity activity, boolean show, String message) {
        this.activity = activity;
        this.show = show;
        this.message = message;
    }
    @Override
    public void run () {
        try {
            if (show) {
                // A reused HUD keeps its first label; message applies only when a new HUD is built
                // here.
                if (activity.progressHud == null) {

                    activity.progressHud = KProgressHUD.create(activity)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel(message)
                            .setDimAmount(0.5f);

                    // The cancel listener receives this runnable, not the activity.
                    activity.progressHud.setCancellable(new FavoriteProgressCancelListener(this));
                }
                activity.progressHud.show();
            } else {
                if (activity.progressHud != null) {
                    activity.progressHud.dismiss();
                    activity.progressHud = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
