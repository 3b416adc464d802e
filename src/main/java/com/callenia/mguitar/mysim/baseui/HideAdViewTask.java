/*
 * Delayed task that FrameAdListener posts to hide its ad container; it changes only visibility and
 * leaves the ad view inside.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

class HideAdViewTask implements Runnable {
    final FrameAdListener listener;

    HideAdViewTask(FrameAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.container.setVisibility(View.GONE);
    }
}
