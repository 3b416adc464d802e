/*
 * Connects GtpListAdapter callbacks to SearchFragment. Taps open either the image-note screen or
 * the song. Favorite toggles update the fragment's list, post a CacheUpdateEvent and send a
 * request.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

import com.callenia.mguitar.ads.event.CacheUpdateEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.utils.AppStore;

import org.greenrobot.eventbus.EventBus;

/**
 * Song list actions for SearchFragment: opens image notes or songs and keeps favorites in sync.
 */
class SongListActionListener implements GtpListAdapter.GtpActionListener {
    final SearchFragment fragment;

    SongListActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ItemGtp item, int position) {
        // An item with at least one image URL is stored under AppStore key KEY1 before
        // PngNoteActivity starts. A null or empty list opens the song instead.
        if (item.getImageUrls() != null && item.getImageUrls().size() > 0) {
            AppStore.put("KEY1", item);
            fragment.startActivity(new Intent(fragment.getActivity(), PngNoteActivity.class));
        } else {
            fragment.openSong(item, position);
        }
    }

    @Override
    public void onItemAction(ItemGtp item, int position) {
        fragment.openSong(item, position);
    }

    @Override
    public void onItemSelected(ItemGtp item, int position, boolean isSelect) {
        // The local favorite state and refresh come first. Then CacheUpdateEvent is posted and the
        // request with code 102 is sent.
        fragment.updateFavorite(item, isSelect);
        fragment.refreshList();

        EventBus.getDefault().post(new CacheUpdateEvent());
        fragment.postFavoriteRequest(item, isSelect, 102);
    }

    @Override
    public void onAdFailed(int code) {
        // Any ad failure, whatever its code, sets adSuppressed.
        fragment.adSuppressed = true;
    }
}
