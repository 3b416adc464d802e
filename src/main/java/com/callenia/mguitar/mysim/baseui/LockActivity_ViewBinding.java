/*
 * Binds LockActivity's four views and two click targets from a view tree in ButterKnife style, and
 * releases them in unbind. The confirm and save buttons both get listeners that lead to onConfirm,
 * which tells them apart by view id. unbind may run only once.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class LockActivity_ViewBinding implements Unbinder {
    private LockActivity target;

    private View confirmView;
    private View saveView;

    @UiThread
    public LockActivity_ViewBinding(LockActivity target) {
        // Uses the window's decor view, so the content view must already be set, as onCreate does
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockActivity_ViewBinding(LockActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // only names the field in that error.
        target.frg_file_browser_alert = Utils.findRequiredViewAsType(source, R.id.frg_file_browser_alert, "field 'frg_file_browser_alert'", TextView.class);
        target.frg_file_browser_edit = Utils.findRequiredViewAsType(source, R.id.frg_file_browser_edit, "field 'frg_file_browser_edit'", EditText.class);
        target.frg_file_qr_img = Utils.findRequiredViewAsType(source, R.id.frg_file_qr_img, "field 'frg_file_qr_img'", ImageView.class);
        target.frg_file_qr_name = Utils.findRequiredViewAsType(source, R.id.frg_file_qr_name, "field 'frg_file_qr_name'", TextView.class);
        confirmView = Utils.findRequiredView(source, R.id.frg_file_browser_confirm, "method 'onConfirm'");
        confirmView.setOnClickListener(new LockConfirmClickListener(this, target));
        saveView = Utils.findRequiredView(source, R.id.act_lock_save, "method 'onConfirm'");
        saveView.setOnClickListener(new LockSaveClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first is what makes a second unbind throw.
        LockActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.frg_file_browser_alert = null;
        target.frg_file_browser_edit = null;
        target.frg_file_qr_img = null;
        target.frg_file_qr_name = null;

        // Listeners are removed so the views no longer reach the activity through them.
        confirmView.setOnClickListener(null);
        confirmView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
