/*
 * Binds FavoriteActivity's RecyclerView and empty-state TextView by view id when ButterKnife.bind
 * runs, and clears them on unbind. The one-argument constructor searches the window's decor view,
 * and findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.act_fat_recyler = Utils.findRequiredViewAsType(source, R.id.act_fat_recyler, "field 'act_fat_recyler'", RecyclerView.class);
    target.act_fat_no = Utils.findRequiredViewAsType(source, R.id.act_fat_no, "field 'act_fat_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // unbind can succeed only once, because target is nulled below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_fat_recyler = null;
    target.act_fat_no = null;
  }
}
