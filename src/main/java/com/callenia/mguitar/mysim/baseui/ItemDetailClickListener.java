/*
 * Forwards a tap on a GtpAdapter row to the adapter's listener as onItemOpened, for the item bound
 * at construction.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.mysim.entities.ItemGtp;

class ItemDetailClickListener implements View.OnClickListener {
    final GtpAdapter owner;
    final ItemGtp item;

    ItemDetailClickListener(GtpAdapter owner, ItemGtp item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the tap.
        if (owner.listener != null) {
            owner.listener.onItemOpened(item);
        }
    }
}
