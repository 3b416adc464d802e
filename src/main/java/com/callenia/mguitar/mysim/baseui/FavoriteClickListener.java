/*
 * Toggles a row's favorite mark and reports the new state through the adapter's listener, with a
 * one-second guard whose timestamp is shared by every row of the same adapter.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.mysim.entities.ItemGtp;

class FavoriteClickListener implements View.OnClickListener {
       final ItemGtp item;
       final GtpListAdapter adapter;
       final int position;

       FavoriteClickListener(GtpListAdapter gtpListAdapter, ItemGtp itemGtp, int position) {
              adapter = gtpListAdapter;
              item = itemGtp;
              this.position = position;
       }

       @Override
       public void onClick(View view) {
              // Ignore taps that come within a second of the previous one
              final long duration = 1000;
              // With the previous accepted tap at 5000 ms, a tap at 5600 gives 600 < 1000 and is
              // dropped; one at 6200 passes.
              if (System.currentTimeMillis() - adapter.lastClickTime < duration) {
                     return;
              }
              adapter.lastClickTime = System.currentTimeMillis();
              if (adapter.listener != null) {
                     view.setSelected(!view.isSelected());
                     adapter.listener.onItemSelected(item, position, view.isSelected());
              }
       }
}
