package com.callenia.mguitar.mysim.baseui;

class NotifyAdapterRunnable implements Runnable {
    final Fragment0 fragment;
    NotifyAdapterRunnable(Fragment0 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
