/*
 * ButterKnife binding for PrivacyActivity. It finds the agree panel, the web view and the two
 * buttons under the given root and assigns them to the activity's fields. It throws if any id is
 * absent or of the wrong type. unbind sets those fields and the stored target to null and may be
 * called only once. No click listeners are bound here, because the activity sets them itself in
 * onCreate.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.FButton;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // The root defaults to the window's decor view, which holds the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.dlg_agree_layout = Utils.findRequiredViewAsType(source, R.id.dlg_agree_layout, "field 'dlg_agree_layout'", LinearLayout.class);
    target.act_privacy_webview = Utils.findRequiredViewAsType(source, R.id.act_privacy_webview, "field 'act_privacy_webview'", WebView.class);
    target.dlg_agree_confirm = Utils.findRequiredViewAsType(source, R.id.dlg_agree_confirm, "field 'dlg_agree_confirm'", FButton.class);
    target.dlg_agree_deny = Utils.findRequiredViewAsType(source, R.id.dlg_agree_deny, "field 'dlg_agree_deny'", FButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlg_agree_layout = null;
    target.act_privacy_webview = null;
    target.dlg_agree_confirm = null;
    target.dlg_agree_deny = null;
  }
}
