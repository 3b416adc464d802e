/*
 * Receives search text from a CacheDialogs dialog, stores it as the activity's chordName, hides
 * the keyboard, then calls refreshDisplay(true, true).
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.CacheDialogs;

class QueryChordsInputListener implements CacheDialogs.SearchTextListener {
       final QueryChordsActivity activity;

       QueryChordsInputListener(QueryChordsActivity activity) {
              this.activity = activity;
       }

       @Override
       public void onSearchText(String text) {
              activity.chordName = text;
              activity.hideKeyboard();
              activity.refreshDisplay(true, true);
       }
}
