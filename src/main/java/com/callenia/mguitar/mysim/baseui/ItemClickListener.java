package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import com.callenia.mguitar.ads.event.ItemErrorEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes a row tap by content: a non-empty GTP path takes priority over a non-empty PNG list.
 */
class ItemClickListener implements View.OnClickListener {
       final /* synthetic */ ItemGtp item;
       final /* synthetic */ GtpListAdapter adapter;
       final /* synthetic */int posttion;

       ItemClickListener(GtpListAdapter gtpListAdapter, ItemGtp itemGtp, int posttion) {
              adapter = gtpListAdapter;
              item = itemGtp;
              this.posttion = posttion;
       }

       @Override
       public void onClick(View view) {
              // Without a listener the tap is dropped entirely, including the error event below.
              if (adapter.listener != null) {
                     if (item.decryptGp5Url() != null && item.decryptGp5Url().length() > 0) {
                             adapter.listener.onItemClick(item, posttion);
                     } else if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
                             adapter.listener.onItemAction(item, posttion);
                     } else {
                            // Neither a path nor any PNG is present, so ItemErrorEvent is posted
                            // instead.
                            EventBus.getDefault().post(new ItemErrorEvent());
                     }
              }
       }
}
