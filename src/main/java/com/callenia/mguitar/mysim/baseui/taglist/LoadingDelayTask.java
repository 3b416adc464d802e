/*
 * Hides the activity's loading HUD; TagItemListener posts it five seconds after opening the player
 * page.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import com.callenia.mguitar.R;

class LoadingDelayTask implements Runnable {
    final TagItemListener listener;

    LoadingDelayTask(final TagItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showProgress(false, listener.activity.getString(R.string.common_loading));
    }
}
