/*
 * Routes list-item actions from SongListAdapter to FavoriteActivity. Play goes straight to
 * playItem and the favorite button opens the item menu. The finger button opens PngNoteActivity or
 * falls back to plain playback.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.mysim.entities.GtpConverter;
import com.callenia.mguitar.utils.AppStore;

class FavoriteListener implements SongListAdapter.ItemActionCallback {
        final FavoriteActivity activity;
        FavoriteListener(FavoriteActivity argActivity) {
            activity = argActivity;
        }

        @Override
        public void onPlayClick(CachedGtp item, int pos) {
            activity.playItem(item, pos);
        }

        @Override
        public void onFavClick(CachedGtp item, int pos, boolean isFav) {
            // isFav and pos are ignored, so the menu alone decides what happens to the item.
            activity.showItemMenu(item);
        }


        @Override
        public void onFingerClick(CachedGtp item, int pos) {
            // Null names and names of four characters or fewer fall back to playback; for example
            // "abcde" opens the note view, while "abcd" plays.
            if ((item.getName() != null) && (item.getName().length() > 4 )) {
                // The converted record travels through AppStore under KEY1, not inside the Intent.
                AppStore.put("KEY1", GtpConverter.fromRecord(item));
                activity.startActivity(new Intent(activity, PngNoteActivity.class));
            } else {
                activity.playItem(item, pos);
            }
        }
    }
