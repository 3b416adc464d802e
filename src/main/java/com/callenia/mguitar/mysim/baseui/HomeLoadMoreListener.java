/*
 * Drives paging for HomeFragment's recommend list. On every scroll event it compares the last
 * fully visible position with the adapter's last index. When they match, it advances the
 * fragment's page counter and asks the fragment to load. It reads and writes the fragment's
 * loading, page and adapter fields directly, so the fragment owns that state. Paging only resumes
 * after loading is set back to false.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Triggers the next page of the recommend list once the last item is fully visible and no load is
 * running.
 */
class HomeLoadMoreListener extends RecyclerView.OnScrollListener {
    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The layout manager must be a LinearLayoutManager or a subclass; any other type fails
        // this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // With an empty adapter both sides are -1 (NO_POSITION against 0 - 1), so an empty list
        // also triggers a load.
        if (!fragment.loading && layoutManager != null && (layoutManager.findLastCompletelyVisibleItemPosition() == fragment.adapter.getItemCount() - 1)) {

            // The page advances whenever this check passes, even when canAddMore() then stops the
            // request.
            fragment.page++;

            // Example: with 20 items, position 19 becoming fully visible raises page from 1 to 2.
            // The load for page 2 starts only if the adapter still accepts more.
            if (fragment.adapter.canAddMore()) {
                // Set before the request so further scroll events cannot start a second load;
                // nothing here clears it.
                fragment.loading = true;
                fragment.loadRecommendList();
            }
        }
    }

    /**
     * Adds no behaviour; only the superclass runs.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
