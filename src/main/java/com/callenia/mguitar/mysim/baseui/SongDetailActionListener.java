package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

import com.callenia.mguitar.ads.event.CacheUpdateEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.utils.AppStore;

import org.greenrobot.eventbus.EventBus;

/**
 * Song actions for ExpandableSearchFragment: player page on tap, image notes on action, favorites kept in sync.
 */
class SongDetailActionListener implements GtpListAdapter.GtpActionListener {
    final ExpandableSearchFragment fragment;

    SongDetailActionListener(ExpandableSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ItemGtp item, int position) {
        // Requests the player page for the decrypted GTP file URL of the item.
        fragment.openGtpPlayer(item.decryptGtpFileUrl());
    }

    @Override
    public void onItemAction(ItemGtp item, int position) {
        // Hands the item to PngNoteActivity through AppStore "KEY1".
        AppStore.put("KEY1", item);
        fragment.startActivity(new Intent(fragment.getActivity(), PngNoteActivity.class));
    }

    @Override
    public void onItemSelected(ItemGtp item, int position, boolean isSelect) {
        // Same order as the song list: save, refresh, post CacheUpdateEvent, then notify with code
        // 102.
        fragment.updateFavorite(item, isSelect);
        fragment.refreshAdapter();

        EventBus.getDefault().post(new CacheUpdateEvent());

        fragment.postFavoriteRequest(item, isSelect, 102);
    }

    @Override
    public void onAdFailed(int flag) {

    }
}
