package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Starts a new search from the first page; page is reset before searchUserInput() runs.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.page = 1;
        fragment.searchUserInput(true);

    }
}
