/*
 * Row click handler for SongListAdapter that picks one of the adapter's callbacks according to
 * which source fields the cached item has.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.ads.event.MissingSourceEvent;
import com.callenia.mguitar.ads.entity.CachedGtp;

import org.greenrobot.eventbus.EventBus;

class ItemContentClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final CachedGtp item;
    final int position;

    ItemContentClickListener(SongListAdapter adapter, CachedGtp item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is ignored entirely, including the missing-source event.
        if (adapter.listener != null) {
            // A url wins over a name. An item with url "u" and name "x" calls onFingerClick. An
            // empty url with name "x" calls onPlayClick. When both are null or empty, only a
            // MissingSourceEvent is posted.
            if (item.getUrl() != null && item.getUrl().length() > 0) {
                adapter.listener.onFingerClick(item, position);
            } else if (item.getName() != null && item.getName().length() > 0) {
                adapter.listener.onPlayClick(item, position);
            } else {
                EventBus.getDefault().post(new MissingSourceEvent());
            }
        }
    }
}
