/*
 * Toggles a song row's mark view and reports the new state through onItemSelectChanged, throttled
 * by the adapter's lastClickTime.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.mysim.entities.ItemGtp;

class ItemSelectToggleListener implements View.OnClickListener {
    final GtpAdapter adapter;
    final ItemGtp item;
    final int position;

    ItemSelectToggleListener(GtpAdapter adapter, ItemGtp item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The 1000 ms window is shared by all rows, so taps at t and t+600 ms, even on different
        // rows, accept only the first.
        if (now - adapter.lastClickTime >= 1000) {
            adapter.lastClickTime = now;
            // With no listener set, the timestamp still updates but the view is not toggled.
            if (adapter.listener != null) {
                v.setSelected(!v.isSelected());
                adapter.listener.onItemSelectChanged(item, position, v.isSelected());
            }
        }
    }
}
