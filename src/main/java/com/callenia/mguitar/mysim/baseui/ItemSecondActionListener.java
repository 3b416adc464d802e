/*
 * Click handler for a song row's extra action button that reports the row's item and position to
 * onItemSecondaryAction, or does nothing when no listener is set.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.mysim.entities.ItemGtp;

class ItemSecondActionListener implements View.OnClickListener {
    final GtpAdapter adapter;
    final ItemGtp item;
    /**
     * Captured at bind time and not updated if rows shift later.
     */
    final int position;

    ItemSecondActionListener(GtpAdapter adapter, ItemGtp item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSecondaryAction(item, position);
        }
    }
}
