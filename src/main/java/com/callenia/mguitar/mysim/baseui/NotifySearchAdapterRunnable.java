/*
 * Tells SearchFragment's adapter that its whole data set changed, so the list redraws every row.
 * The adapter must already exist when run executes.
 */
package com.callenia.mguitar.mysim.baseui;

/**
 * Runnable form lets the refresh be posted to the main thread, where adapter notifications must
 * run.
 */
class NotifySearchAdapterRunnable implements Runnable {
    final SearchFragment fragment;

    NotifySearchAdapterRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
