/*
 * Drives paging for SearchFragment: on each scroll callback it checks whether the list's last row
 * is fully on screen and, if no load is running, raises the fragment's page, sets loadingMore and
 * calls reloadCurrent to resend the active search. The fragment's list event handlers clear
 * loadingMore again.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Load-more for SearchFragment's list, run once the last item is fully visible and no load is running.
 */
class SearchLoadMoreListener extends RecyclerView.OnScrollListener {
    final SearchFragment fragment;

    SearchLoadMoreListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Adds nothing; all paging logic is in onScrolled.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Requires a LinearLayoutManager or subclass; an empty adapter matches, since NO_POSITION
        // equals 0 - 1.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // RecyclerView also calls onScrolled with 0, 0 after a layout pass, so a list that fits on
        // screen can trigger this without scrolling. With 12 rows, index 11 fully visible matches
        // 12 - 1.
        if (!fragment.loadingMore && layoutManager != null && (layoutManager.findLastCompletelyVisibleItemPosition() == fragment.adapter.getItemCount() - 1)) {

            // The next page is requested only when adapter.canLoadMore() returns false.
            if (!fragment.adapter.canLoadMore()) {
                // The page advances only when its request goes out; loadingMore is set before the
                // request so later scroll events do not start a duplicate load.
                fragment.page++;
                fragment.loadingMore = true;
                fragment.reloadCurrent();
            }
        }
    }
}
