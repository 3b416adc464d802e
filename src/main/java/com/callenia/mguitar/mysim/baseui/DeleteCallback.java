/*
 * Handles the confirm and cancel choices of a cache dialog on the favorites screen. Confirming
 * deletes the record through the activity's likeDao, refreshes the list, posts cache-update and
 * refresh events, clears the favorite mark for the converted item and shows a success toast.
 * Cancelling does nothing.
 */
package com.callenia.mguitar.mysim.baseui;

import android.widget.Toast;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.ads.event.CacheUpdateEvent;
import com.callenia.mguitar.ads.event.RefreshEvent;
import com.callenia.mguitar.mysim.entities.GtpConverter;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;

import org.greenrobot.eventbus.EventBus;

class DeleteCallback implements CacheDialogs.DialogCallback {

    final FavoriteActivity activity;

    DeleteCallback(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CachedGtp gp) {
        activity.likeDao.delete(gp);
        activity.refreshList();
        EventBus.getDefault().post(new CacheUpdateEvent());
        EventBus.getDefault().post(new RefreshEvent());
        activity.setFavorite(GtpConverter.fromRecord(gp), false);
        Toast.makeText(activity, activity.getString(R.string.dlg_del_suc), Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancelling leaves the record, the list and the favorite mark as they were.
     */
    @Override
    public void onCancel(CachedGtp gp) {

    }

}
