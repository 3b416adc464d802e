/*
 * Forwards a click on one FileAdapter row to the adapter's listener, with the entry and position
 * captured when the row was bound.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.view.View;

class FileRowClickListener implements View.OnClickListener {

    final FileAdapter adapter;
    final FileEntry item;
    final int position;

    FileRowClickListener(FileAdapter adapter, FileEntry item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, and with none set the click is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item, position);
        }
    }
}
