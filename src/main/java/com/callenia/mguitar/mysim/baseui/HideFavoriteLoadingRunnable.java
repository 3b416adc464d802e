/*
 * Runnable that turns off FavoriteActivity's loading indicator, passing the common loading text,
 * so the call can be posted and run later.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.R;

class HideFavoriteLoadingRunnable implements Runnable {

    final FavoriteActivity activity;

    HideFavoriteLoadingRunnable(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showLoading(false, activity.getString(R.string.common_loading));
    }

}
