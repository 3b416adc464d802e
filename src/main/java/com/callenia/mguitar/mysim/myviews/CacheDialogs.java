/*
 * Builds and shows AlertDialogs through AlertDialog.Builder, with one helper per prompt. The three
 * alert prompts share showAlert and differ only in title, message and OK label. The save-image
 * prompt reports through DialogCallback, and the list dialog reports the chosen text. Every method
 * shows its dialog at once and returns; results arrive later through the callbacks on the UI
 * thread, so context must be able to host a dialog, such as an Activity.
 */
package com.callenia.mguitar.mysim.myviews;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.entity.CachedGtp;

/**
 * The app's small confirm dialogs. OK calls the callback's confirm method; Cancel, the back key
 * and a tap outside call onCancel.
 */
public class CacheDialogs {

    /**
     * Used by the three showAlert prompts. At most one method runs per dialog, since the OK
     * button, the Cancel button and cancelling each end the dialog.
     */
    public interface AlertCallback {
        void onAlertOk();

        void onCancel();
    }

    /**
     * Carries a CachedGtp, but showSaveImageDialog always passes null, so implementations must not
     * depend on the item for that prompt.
     */
    public interface DialogCallback {
        void onConfirm(CachedGtp gtp);

        void onCancel(CachedGtp gtp);
    }

    /**
     * Receives the text of the item picked in showListDialog.
     */
    public interface SearchTextListener {
        void onSearchText(String text);
    }

    /** The first-run notice. */
    public static void showAlertDialog(Context context, AlertCallback callback) {
        showAlert(context, R.string.views_alert_title, R.string.views_alert_message, R.string.views_dlg_ok, callback);
    }

    /** Asks the user to read the privacy policy; OK is labelled "Read". */
    public static void showAgreementDialog(Context context, AlertCallback callback) {
        showAlert(context, R.string.views_agree_title, R.string.views_agree_message, R.string.views_agree_read, callback);
    }

    public static void showClearCacheDialog(Context context, AlertCallback callback) {
        // Same buttons and callback rules as the other two alerts; only the title and message
        // differ.
        showAlert(context, R.string.views_clear_cache_title, R.string.views_clear_cache_message, R.string.views_dlg_ok, callback);
    }

    /** Asks before an image is saved; the callback gets no item (null). */
    public static void showSaveImageDialog(Context context, final DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.views_save_image_title)
                .setMessage(R.string.views_save_image_message)
                .setPositiveButton(R.string.views_dlg_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm(null);
                    }
                })
                .setNegativeButton(R.string.views_dlg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel(null);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel(null);
                    }
                })
                .show();
    }

    /** Lists the items; picking one hands its text to the listener. */
    public static void showListDialog(Context context, final String[] items, final SearchTextListener listener) {
        // The list dialog sets no buttons and no cancel listener, so closing it without a pick
        // notifies nobody.
        new AlertDialog.Builder(context)
                .setTitle(R.string.views_list_title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into items; for example, tapping the
                        // second row passes items[1].
                        listener.onSearchText(items[which]);
                    }
                })
                .show();
    }

    /**
     * title, message and okText are string resource ids, not text. The Cancel label is always
     * views_dlg_cancel.
     */
    private static void showAlert(Context context, int title, int message, int okText, final AlertCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onAlertOk();
                    }
                })
                .setNegativeButton(R.string.views_dlg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }
}
