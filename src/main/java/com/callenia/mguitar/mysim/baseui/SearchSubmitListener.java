/*
 * Runs ExpandableSearchFragment.searchUserInput when the keyboard's search action fires, with no
 * page reset.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchSubmitListener implements TextView.OnEditorActionListener {
    final ExpandableSearchFragment fragment;

    SearchSubmitListener(ExpandableSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed; any other action returns false and gets the
        // TextView's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            fragment.searchUserInput();
            return true;
        }
        return false;
    }
}
