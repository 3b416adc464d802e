/*
 * Decides what a row tap does: a non-empty decrypted Gp5 URL opens the item through onItemClick,
 * otherwise a non-empty image list goes to onItemAction, and otherwise an ItemErrorEvent is
 * posted.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.ads.event.ItemErrorEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import org.greenrobot.eventbus.EventBus;

class ItemClickListener implements View.OnClickListener {
       final ItemGtp item;
       final GtpListAdapter adapter;
       final int position;

       ItemClickListener(GtpListAdapter gtpListAdapter, ItemGtp itemGtp, int position) {
              adapter = gtpListAdapter;
              item = itemGtp;
              this.position = position;
       }

       @Override
       public void onClick(View view) {
              // With no listener set nothing happens, not even the error event.
              if (adapter.listener != null) {
                     // decryptGp5Url is called twice, once for the null check and once for the
                     // length.
                     if (item.decryptGp5Url() != null && item.decryptGp5Url().length() > 0) {
                             adapter.listener.onItemClick(item, position);
                     } else if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
                             adapter.listener.onItemAction(item, position);
                     } else {
                            EventBus.getDefault().post(new ItemErrorEvent());
                     }
              }
       }
}
