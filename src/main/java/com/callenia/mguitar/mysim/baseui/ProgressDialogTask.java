/*
 * Shows or hides the loading HUD stored on a BaseFragment, building it lazily and making it
 * cancellable through a ProgressCancelListener that receives this task.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class ProgressDialogTask implements Runnable {

    final BaseFragment fragment;
    final boolean visible;
    final String message;

    ProgressDialogTask(BaseFragment fragment, boolean visible, String message) {
        this.fragment = fragment;
        this.visible = visible;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (visible) {
                // message is used only when a new HUD is built; an existing HUD keeps its earlier
                // label.
                if (fragment.progressHud == null) {
                    fragment.progressHud = KProgressHUD.create(fragment.getActivity())
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel(message)
                            .setDimAmount(0.5f);
                    fragment.progressHud.setCancellable(new ProgressCancelListener(this));
                }
                fragment.progressHud.show();
            }
            else {
                if (fragment.progressHud != null) {
                    fragment.progressHud.dismiss();
                    // Reset to null so the next visible run builds a fresh HUD and registers a new
                    // cancel listener.
                    fragment.progressHud = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
