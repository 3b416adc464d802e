/*
 * Hides the activity's ad container after an ad error, run through runOnUiThread by
 * AdLoadListener; any exception, such as a null container, is swallowed.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

class HideAdFrameOnErrorRunnable implements Runnable {
    final AdLoadListener listener;

    HideAdFrameOnErrorRunnable(AdLoadListener listener) {
        this.listener = listener;
    }

    public void run() {
        try {
            listener.activity.adContainer.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
