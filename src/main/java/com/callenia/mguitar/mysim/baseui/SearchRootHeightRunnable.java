/*
 * Stores the current height of SearchFragment's search header. View.getHeight is 0 until layout,
 * so the stored value depends on when this runs.
 */
package com.callenia.mguitar.mysim.baseui;

class SearchRootHeightRunnable implements Runnable {

    final SearchFragment fragment;

    SearchRootHeightRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchRootHeight = fragment.frg1_search_root.getHeight();
    }
}
