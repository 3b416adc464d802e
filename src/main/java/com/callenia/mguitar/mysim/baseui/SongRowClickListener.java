/*
 * Handles a click on one song row of GtpAdapter, using the adapter, song and position captured
 * when the listener was made. The adapter's listener is read at click time, and the song's gp5
 * link and image list pick one of three outcomes: play, a NoContentEvent, or the secondary action.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.ads.event.NoContentEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import org.greenrobot.eventbus.EventBus;

class SongRowClickListener implements View.OnClickListener {
    final GtpAdapter adapter;
    final ItemGtp item;
    final int position;

    SongRowClickListener(GtpAdapter adapter, ItemGtp item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener on the adapter the click does nothing at all, not even the
        // NoContentEvent post.
        if (adapter.listener != null) {
            // The order matters. A non-empty gp5 url plays. Otherwise, with no images, a
            // NoContentEvent is posted. Otherwise images open the secondary action.
            if (item.decryptGp5Url() != null && item.decryptGp5Url().length() > 0) {
                adapter.listener.onItemPlay(item, position);
            } else if (item.getImageUrls() == null || item.getImageUrls().size() <= 0) {
                EventBus.getDefault().post(new NoContentEvent());
            } else {
                adapter.listener.onItemSecondaryAction(item, position);
            }
        }
    }
}
