/*
 * Delayed task posted by DenyClickListener that finishes the privacy activity held by that
 * listener.
 */
package com.callenia.mguitar.mysim.baseui;

class FinishActivityTask implements Runnable {
       final DenyClickListener owner;

       FinishActivityTask(DenyClickListener listener) {
              owner = listener;
       }

       @Override
       public void run() {
              owner.activity.finish();
       }
}
