/*
 * Favorite-toggle handler for SongListAdapter rows; it throttles taps through the adapter's shared
 * lastClickTime.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.ads.entity.CachedGtp;

class ItemFavClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final CachedGtp item;
    final int position;

    ItemFavClickListener(SongListAdapter adapter, CachedGtp item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps less than 1000 ms after the last accepted one are dropped across every row of the
        // adapter. If a tap is accepted at 5000, a tap at 5600 is ignored and one at 6100 passes.
        if (System.currentTimeMillis() - adapter.lastClickTime < 1000) {
            return;
        }

        adapter.lastClickTime = System.currentTimeMillis();

        if (adapter.listener != null) {
            adapter.listener.onFavClick(item, position, view.isSelected());
        }
    }
}
