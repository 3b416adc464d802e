package com.callenia.mguitar.mysim.baseui;

/**
 * Runnable wrapper whose only effect is QueryChordsActivity.hideKeyboard().
 */
class QueryChordsRefreshTask implements Runnable {
       final /* synthetic */ QueryChordsActivity activity;

       QueryChordsRefreshTask(QueryChordsActivity activity) {
              this.activity = activity;
       }

       @Override
       public void run() {
              activity.hideKeyboard();
       }
}
