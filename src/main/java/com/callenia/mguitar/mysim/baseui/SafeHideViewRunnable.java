package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Same as HideViewRunnable, but any exception is swallowed. One example is a null container after
 * the bindings' unbind.
 */
class SafeHideViewRunnable implements Runnable {
    final BannerAdListener fragment;

    SafeHideViewRunnable(BannerAdListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try{
            BaseFragment _fra = (BaseFragment)fragment.fragment;
            _fra.adContainer.setVisibility(View.GONE);
        }catch (Exception e){

        }

    }

}
