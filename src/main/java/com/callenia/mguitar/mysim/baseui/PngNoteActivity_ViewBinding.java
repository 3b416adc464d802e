/*
 * ButterKnife binding for PngNoteActivity. The constructor finds the two web views and the
 * recycler under the given root and writes them into the activity's fields. It throws if any id is
 * missing or of the wrong type. unbind sets those fields and the stored target to null.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class PngNoteActivity_ViewBinding implements Unbinder {
  private PngNoteActivity target;

  @UiThread
  public PngNoteActivity_ViewBinding(PngNoteActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PngNoteActivity_ViewBinding(PngNoteActivity target, View source) {
    this.target = target;

    target.act_pnote_video = Utils.findRequiredViewAsType(source, R.id.act_pnote_video, "field 'act_pnote_video'", WebView.class);
    target.act_pnote_description = Utils.findRequiredViewAsType(source, R.id.act_pnote_description, "field 'act_pnote_description'", WebView.class);
    target.act_pnote_recycler = Utils.findRequiredViewAsType(source, R.id.act_pnote_recycler, "field 'act_pnote_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PngNoteActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_pnote_video = null;
    target.act_pnote_description = null;
    target.act_pnote_recycler = null;
  }
}
