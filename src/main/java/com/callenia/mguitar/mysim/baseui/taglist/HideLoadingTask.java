/*
 * Hides the activity's progress HUD; sendFavoriteRequest posts it five seconds after sending.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

class HideLoadingTask implements Runnable {
    final TagListActivity activity;

    HideLoadingTask(final TagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgress(false, null);
    }
}
