package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.progressdlg.KProgressHUD;

class ShowProgressRunnable implements Runnable {
    final FavoriteActivity activity;
    final boolean show;
    final String message;

    ShowProgressRunnable(FavoriteActivity ac, boolean b, String msg) {
        activity = ac;
        show = b;
        message = msg;
    }
    @Override
    public void run () {
        try {
            if (show) {
                if (activity.progressHud == null) {

                    activity.progressHud = KProgressHUD.a(activity)
                            .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .b(message)
                            .b(0.5f);

                    activity.progressHud.a(new ProgressCancelListener2(this));
                }
                activity.progressHud.c();
            } else {
                if (activity.progressHud != null) {
                    activity.progressHud.a();
                    activity.progressHud = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
