/*
 * Binds and clears the activity's recycler field for ButterKnife. The constructors find
 * frg1_recycler in the given view, or in the window's decor view, and fail if it is absent or of
 * another type. unbind sets both the field and the stored activity to null, and a second call
 * throws IllegalStateException.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.MyRecyclerView;

public class TagListActivity_ViewBinding implements Unbinder {
  private TagListActivity activity;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity activity, View source) {
    this.activity = activity;

    activity.frg1_recycler = Utils.findRequiredViewAsType(source, R.id.frg1_recycler, "field 'frg1_recycler'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    activity.frg1_recycler = null;
  }
}
