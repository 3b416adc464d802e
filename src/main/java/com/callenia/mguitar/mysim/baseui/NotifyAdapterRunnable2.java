package com.callenia.mguitar.mysim.baseui;

/**
 * Runnable form lets the refresh be posted to the main thread, where adapter notifications must
 * run.
 */
class NotifyAdapterRunnable2 implements Runnable {
    final Fragment1 fragment;

    NotifyAdapterRunnable2(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
