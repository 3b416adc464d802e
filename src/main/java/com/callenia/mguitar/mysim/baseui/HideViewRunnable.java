package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Hides the ad container of the fragment held by a BannerAdListener. The cast throws if that
 * fragment is not a BaseFragment.
 */
class HideViewRunnable implements Runnable {
    final BannerAdListener fragment;

    HideViewRunnable(BannerAdListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseFragment _fra = (BaseFragment)fragment.fragment;
        _fra.adContainer.setVisibility(View.GONE);
    }

}
