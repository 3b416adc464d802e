/*
 * Connects HomeFragment to its inflated layout. The constructor finds the recycler by id and
 * stores it in the fragment, and unbind later nulls that field and drops the fragment reference.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

/**
 * Binds frg0_recycler from the inflated fragment view. unbind clears it and may run only once; a
 * second call throws.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view found is not a RecyclerView.
    target.frg0_recycler = Utils.findRequiredViewAsType(source, R.id.frg0_recycler, "field 'frg0_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any later call meets the null check above.
    this.target = null;

    target.frg0_recycler = null;
  }
}
