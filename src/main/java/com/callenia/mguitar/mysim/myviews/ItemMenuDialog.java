/*
 * Shows a one-item AlertDialog for a CachedGtp and reports the outcome through
 * CacheDialogs.DialogCallback. Every way of closing the dialog calls exactly one callback method,
 * and each call passes the same item. The callback decides what removal means, because this dialog
 * only reports the choice.
 */
package com.callenia.mguitar.mysim.myviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.entity.CachedGtp;

/**
 * The menu of one favourite: titled with the song, it offers removal. Picking it calls
 * onConfirm with the item; Cancel, the back key or a tap outside call onCancel.
 */
public class ItemMenuDialog {

    public static void show(Context context, final CachedGtp item, final CacheDialogs.DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(item.getTitle())
                .setItems(new String[]{context.getString(R.string.views_item_delete)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(item);
                    }
                })
                .setNegativeButton(R.string.views_dlg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel(item);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel(item);
                    }
                })
                .show();
    }
}
