/*
 * Handles a click on one SongAdapter row by reporting that row's entry and position to the
 * adapter's listener. The listener is read when the click happens, so a null listener is skipped.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.view.View;

class SongClickListener implements View.OnClickListener
{
    final SongAdapter adapter;
    final FileEntry song;
    final int position;

    SongClickListener(final SongAdapter adapter, final FileEntry song, final int position)
    {
        this.adapter = adapter;
        this.song = song;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onItemClick(song, position);
        }
    }
}
