/*
 * Hides the activity's ad container; AdLoadListener posts it on the container 10 seconds after
 * feed ads load when auto-refresh is on.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

class HideAdFrameDelayedRunnable implements Runnable {
    final AdLoadListener listener;

    HideAdFrameDelayedRunnable(AdLoadListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.activity.adContainer.setVisibility(View.GONE);
    }
}
