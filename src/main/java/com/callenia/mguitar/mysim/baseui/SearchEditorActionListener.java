/*
 * Starts a fresh search from page 1 when the keyboard's search action fires in SearchFragment's
 * input.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed; other actions return false, so the TextView applies
        // its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            fragment.page = 1;
            fragment.searchUserInput(true);

            return true;
        }
        return false;
    }
}
