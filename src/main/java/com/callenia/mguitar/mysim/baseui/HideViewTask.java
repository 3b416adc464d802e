package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Scheduled by GtpListAdListener; GONE removes the ad container from layout entirely.
 */
class HideViewTask implements Runnable {
       final GtpListAdListener owner;

       HideViewTask(GtpListAdListener listener) {
              owner = listener;
       }

       @Override
       public void run() {
               owner.container.setVisibility(View.GONE);
       }
}
