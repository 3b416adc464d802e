/*
 * Routes list-item callbacks from the GTP adapter to the owning HomeFragment. An item with at
 * least one image URL goes to PngNoteActivity through AppStore under "KEY1". Every other item goes
 * through the fragment's own click, open and tag-loading methods. A favorite toggle runs in a
 * fixed order: it updates the fragment's data, redraws the list, broadcasts a RefreshEvent, and
 * only then sends the favorite request.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

import com.callenia.mguitar.ads.event.RefreshEvent;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.utils.AppStore;

import org.greenrobot.eventbus.EventBus;

class FragmentItemListener implements GtpAdapter.GtpAdapterListener {
    final HomeFragment fragment;

    FragmentItemListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPlay(ItemGtp item, int position) {
        // The null check runs first, so an item with no image list falls back to the fragment's
        // normal click path instead of throwing.
        if ((item.getImageUrls() != null) && (item.getImageUrls().size() > 0)) {
            // The item must be stored before the activity starts, because PngNoteActivity reads
            // "KEY1" in onCreate and uses the result without a null check.
            AppStore.put("KEY1", item);
            fragment.startActivity(new Intent(fragment.getActivity(), PngNoteActivity.class));
        } else {
            fragment.onItemClick(item, position);
        }
    }

    @Override
    public void onItemSecondaryAction(ItemGtp item, int position) {
        fragment.onItemClick(item, position);
    }

    @Override
    public void onItemSelectChanged(ItemGtp item, int position, boolean selectStatus) {
        fragment.updateFavorite(item, selectStatus);
        fragment.refreshAdapter();

        EventBus.getDefault().post(new RefreshEvent());

        fragment.postFavoriteRequest(item, selectStatus, 102);
    }

    @Override
    public void onSearchRequested(String gp5Url, int songId, String songName, String singerName) {
        // Builds a bare item from the search fields alone; any field not set here keeps its
        // ItemGtp default, and the item is opened at position 0.
        ItemGtp gtp = new ItemGtp();
        gtp.setGp5Url(gp5Url);
        gtp.setSongId(songId);
        gtp.setSongName(songName);
        gtp.setSingerName(singerName);
        fragment.openItem(gtp, 0);
    }

    @Override
    public void onItemOpened(ItemGtp item) {
        fragment.pendingTag = item.getTagName();
        fragment.loadTagList(item);
    }

    @Override
    public void onAdPositionDone(int adPosition) {
        // Once set here, the fragment flag is never cleared by this listener.
        fragment.adsDisabled = true;
    }
}
