/*
 * Holds a SearchFragment until it runs.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.R;

/**
 * Hides the loading indicator (passing the common loading text); can be posted to the UI thread.
 */
class HideSearchProgressRunnable implements Runnable {
    final SearchFragment fragment;

    HideSearchProgressRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getString resolves through the fragment's resources, so the fragment must still be
        // attached when this runs.
        fragment.showProgress(false, fragment.getString(R.string.common_loading));
    }
}
