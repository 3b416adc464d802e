package com.callenia.mguitar.mysim.baseui;

import android.view.View;

/**
 * Starts a new search from the first page; searchPage is reset before search() runs.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final Fragment1 fragment;

    SearchButtonClickListener(Fragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchPage = 1;
        fragment.search(true);

    }
}
