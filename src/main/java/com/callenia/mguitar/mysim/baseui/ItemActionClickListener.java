package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.mysim.entities.ItemGtp;

/**
 * GtpListAdapter attaches this only to the PNG label, which is visible only when both images
 * and a gtp file URL are set.
 */
class ItemActionClickListener implements View.OnClickListener {
       final GtpListAdapter adapter;
       final ItemGtp item;
       final int position;

       ItemActionClickListener(GtpListAdapter gtpListAdapter, ItemGtp itemGtp, int position) {
              adapter = gtpListAdapter;
              item = itemGtp;
              this.position = position;
       }

       @Override
       public void onClick(View view) {
              if (adapter.listener != null) {
                     adapter.listener.onItemAction(item, position);
              }
       }
}
