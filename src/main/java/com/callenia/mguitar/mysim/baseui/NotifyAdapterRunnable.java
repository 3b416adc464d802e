/*
 * Runnable that tells HomeFragment's adapter its data changed, so the list redraw can be posted to
 * the UI thread.
 */
package com.callenia.mguitar.mysim.baseui;

class NotifyAdapterRunnable implements Runnable {
    final HomeFragment fragment;
    NotifyAdapterRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
