package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Scheduled by AdLoadListener2; GONE removes the ad container from layout entirely.
 */
class HideViewTask implements Runnable {
       final /* synthetic */ AdLoadListener2 owner;

       HideViewTask(AdLoadListener2 listener) {
              owner = listener;
       }

       @Override
       public void run() {
               owner.container.setVisibility(View.GONE);
       }
}
