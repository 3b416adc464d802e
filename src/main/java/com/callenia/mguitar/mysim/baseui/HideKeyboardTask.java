/*
 * Packages the activity's keyboard hiding as a Runnable, so it can go wherever a Runnable is
 * expected; the activity stays referenced until it runs.
 */
package com.callenia.mguitar.mysim.baseui;

/**
 * Runnable wrapper whose only effect is QueryChordsActivity.hideKeyboard().
 */
class HideKeyboardTask implements Runnable {
       final QueryChordsActivity activity;

       HideKeyboardTask(QueryChordsActivity activity) {
              this.activity = activity;
       }

       @Override
       public void run() {
              activity.hideKeyboard();
       }
}
