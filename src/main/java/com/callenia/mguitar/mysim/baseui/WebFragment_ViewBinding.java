/*
 * Connects WebFragment's fields to the views of its layout and wires the share, confirm and save
 * buttons to listener classes that hold the fragment. The constructor fills every field in one
 * pass from the root view. unbind reverses that by nulling the fields and detaching the listeners,
 * and it may run only once. The fragment sees bound views only between these two calls.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.FButton;

/**
 * Binds WebFragment's views and three click handlers. The three stored button views exist only so
 * unbind can detach their listeners.
 */
public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment fragment;
    private View shareButtonView;
    private View confirmButtonView;
    private View saveButtonView;

    @UiThread
    public WebFragment_ViewBinding(WebFragment fragment, View view) {
        this.fragment = fragment;
        // Every lookup is required. A missing id or a wrong view type throws while binding.
        fragment.webView = Utils.findRequiredViewAsType(view, R.id.frg0_webview, "field 'webView'", WebView.class);
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.main_frg0_progress, "field 'progressBar'", ProgressBar.class);
        // The share button is looked up untyped first because the same view is kept twice: cast to
        // Button for the fragment's field, and stored as a plain View so unbind can clear its
        // listener.
        View shareButton = Utils.findRequiredView(view, R.id.frg0_fab_share, "field 'frg0_fab_share' and method 'onShareButtonClicked'");
        fragment.frg0_fab_share = Utils.castView(shareButton, R.id.frg0_fab_share, "field 'frg0_fab_share'", Button.class);
        this.shareButtonView = shareButton;
        // The description strings passed to Utils only fill the exception message when a lookup
        // fails; they name the field and the click method for that error text.
        shareButton.setOnClickListener(new ShareClickListener(this, fragment));

        fragment.frg_file_rlayout_qrcode = Utils.findRequiredViewAsType(view, R.id.frg_file_rlayout_qrcode, "field 'frg_file_rlayout_qrcode'", RelativeLayout.class);
        fragment.frg_file_rlayout_file = Utils.findRequiredViewAsType(view, R.id.frg_file_rlayout_file, "field 'frg_file_rlayout_file'", RelativeLayout.class);
        fragment.frg_file_browser_alert = Utils.findRequiredViewAsType(view, R.id.frg_file_browser_alert, "field 'frg_file_browser_alert'", TextView.class);
        fragment.frg_file_browser_edit = Utils.findRequiredViewAsType(view, R.id.frg_file_browser_edit, "field 'frg_file_browser_edit'", EditText.class);
        fragment.frg_file_qr_img = Utils.findRequiredViewAsType(view, R.id.frg_file_qr_img, "field 'frg_file_qr_img'", ImageView.class);
        fragment.frg_file_qr_name = Utils.findRequiredViewAsType(view, R.id.frg_file_qr_name, "field 'frg_file_qr_name'", TextView.class);
        fragment.main_frg0_open_browser = Utils.findRequiredViewAsType(view, R.id.main_frg0_open_browser, "field 'main_frg0_open_browser'", FButton.class);
        // The ad container is required too, so a layout without ad_container fails at bind time
        // even though only the banner uses it.
        fragment.adContainer = Utils.findRequiredViewAsType(view, R.id.ad_container, "field 'adContainer'", FrameLayout.class);

        // The confirm and save buttons are not stored in the fragment. Both route to onConfirm,
        // which tells them apart by view id.
        View btn6 = Utils.findRequiredView(view, R.id.frg_file_browser_confirm, "method 'onConfirm'");
        this.confirmButtonView = btn6;
        btn6.setOnClickListener(new ConfirmClickListener(this, fragment));


        View btn7 = Utils.findRequiredView(view, R.id.act_lock_save, "method 'onConfirm'");
        this.saveButtonView = btn7;
        btn7.setOnClickListener(new QrSaveClickListener(this, fragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.fragment is cleared first, so a second unbind throws instead of reaching fields
        // that are already null.
        WebFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            // Nulling these fields means anything in the fragment that uses them after unbind gets
            // null.
            fragment.webView = null;
            fragment.progressBar = null;
            fragment.frg0_fab_share = null;
            fragment.frg_file_rlayout_qrcode = null;
            fragment.frg_file_rlayout_file = null;
            fragment.frg_file_browser_alert = null;
            fragment.frg_file_browser_edit = null;
            fragment.frg_file_qr_img = null;
            fragment.frg_file_qr_name = null;
            fragment.main_frg0_open_browser = null;
            // Only view fields are cleared. The fragment's other state, such as qrCodeInfo, the
            // handler and the web clients, is left as it was.
            fragment.adContainer = null;

            // Listeners are detached before the views are dropped, so the views no longer keep
            // this binding and the fragment reachable.
            this.shareButtonView.setOnClickListener(null);
            this.shareButtonView = null;

            this.confirmButtonView.setOnClickListener(null);
            this.confirmButtonView = null;

            this.saveButtonView.setOnClickListener(null);
            this.saveButtonView = null;

        }
    }
}
