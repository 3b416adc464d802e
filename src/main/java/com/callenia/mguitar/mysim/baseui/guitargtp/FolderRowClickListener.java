/*
 * Click handler for one FolderAdapter row, the folder counterpart of FileRowClickListener. The
 * listener is looked up at click time, so a listener set after the rows are bound still gets
 * clicks.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.view.View;

/**
 * Forwards a row click to FolderAdapter's listener with the entry and position captured at bind
 * time. Does nothing if the listener is null.
 */
class FolderRowClickListener implements View.OnClickListener
{
    final FolderAdapter adapter;
    final FileEntry entry;
    final int position;

    FolderRowClickListener(final FolderAdapter adapter, final FileEntry entry, final int position)
    {
        this.adapter = adapter;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onItemClick(entry, position);
        }
    }
}
