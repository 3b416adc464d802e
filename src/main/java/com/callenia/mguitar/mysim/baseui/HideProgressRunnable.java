/*
 * Runnable that hides FavoriteActivity's loading indicator by calling showLoading(false, null), so
 * the hide can be posted to the UI thread.
 */
package com.callenia.mguitar.mysim.baseui;

class HideProgressRunnable implements Runnable {
    final FavoriteActivity activity;
    HideProgressRunnable(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading(false, null);

    }
}
