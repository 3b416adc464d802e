/*
 * Handles the play label on a SongListAdapter row by passing the row's item and position to
 * onPlayClick.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.ads.entity.CachedGtp;

class ItemPlayClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final CachedGtp item;
    final int position;

    ItemPlayClickListener(SongListAdapter adapter, CachedGtp item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // SongListAdapter attaches this only when both name and url are non-empty; with no
        // listener the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.onPlayClick(item, position);
        }
    }
}
