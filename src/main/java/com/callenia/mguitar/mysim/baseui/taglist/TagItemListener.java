/*
 * Handles the row actions the list adapter reports and passes them to TagListActivity. A click
 * opens the lock screen, plays or downloads the file, or opens a player page under a loading HUD
 * that is hidden on a timer. The action button opens the note screen. Toggling like updates the
 * local table, redraws the list, posts two EventBus events and sends a favorite request. Data
 * reaches the started screens through AppStore keys, not intent extras.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import android.content.Intent;
import android.os.Handler;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.ads.event.CacheUpdateEvent;
import com.callenia.mguitar.ads.event.RefreshEvent;
import com.callenia.mguitar.mysim.baseui.GtpListAdapter;
import com.callenia.mguitar.mysim.baseui.LockActivity;
import com.callenia.mguitar.mysim.baseui.PngNoteActivity;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.utils.AppStore;

import org.greenrobot.eventbus.EventBus;

class TagItemListener implements GtpListAdapter.GtpActionListener {
    final TagListActivity activity;

    TagItemListener(final TagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int position) {

    }

    @Override
    public void onItemClick(ItemGtp song, int position) {
        // A user who is not authorized and whose userState exists and is open goes to
        // LockActivity, with the state stored under KEY7; the song is not opened.
        if (!Prefs.isAuthorized(activity) && activity.userState != null && activity.userState.isOpen()) {
            AppStore.put("KEY7", activity.userState);
            final Intent intent = new Intent(activity, LockActivity.class);
            activity.startActivity(intent);
            return;
        }

        // Items with vengine 0 take the cache or download path. Any other value opens the server
        // player page, and LoadingDelayTask hides the HUD after five seconds whatever the outcome.
        if (song.getVengine() == 0) {
            activity.playOrDownload(song);
        } else {
            activity.openPlayerPage(song.decryptGp5Url());
            activity.showProgress(true, activity.getString(R.string.common_loading));
            (new Handler()).postDelayed(new LoadingDelayTask(this), 5000L);
        }
    }

    @Override
    public void onItemAction(final ItemGtp item, int position) {
        // The item is handed over through AppStore under KEY1.
        AppStore.put("KEY1", item);
        final Intent intent = new Intent(activity, PngNoteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onItemSelected(final ItemGtp item, int position, boolean like) {
        // The local like state changes first, so the redrawn list and the event subscribers see it
        // before the request with code 102 is sent.
        activity.updateLike(item, like);
        activity.refreshAdapter();
        EventBus.getDefault().post(new CacheUpdateEvent());
        EventBus.getDefault().post(new RefreshEvent());

        activity.sendFavoriteRequest(item, like, 102);
    }
}
