package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Hides the ad container of the fragment held by a BannerAdListener.
 */
class HideViewRunnable implements Runnable {
    final BannerAdListener listener;

    HideViewRunnable(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.adContainer.setVisibility(View.GONE);
    }

}
