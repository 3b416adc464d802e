/*
 * Hides the ad container of the fragment held by a BannerAdListener, silently discarding any
 * exception thrown along the way, such as a missing fragment or container.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

class SafeHideViewRunnable implements Runnable {
    final BannerAdListener listener;

    SafeHideViewRunnable(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try{
            listener.fragment.adContainer.setVisibility(View.GONE);
        }catch (Exception e){

        }

    }

}
