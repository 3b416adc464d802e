/*
 * Connects MainActivity's annotated fields and tab clicks to the inflated views. The constructor
 * fills each field from the source view and attaches a listener to each of the four bottom tab
 * containers, keeping those containers so unbind can detach them. unbind clears the activity
 * fields and the listeners and may be called only once per instance.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.MyViewPager;
import com.nightonke.boommenu.BoomMenuButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab containers are held only so unbind can remove their click listeners.
   */
  private View tabButton1;
  private View tabButton2;
  private View tabButton3;
  private View tabButton4;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout, which
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or has
    // another type, so a mismatched layout fails here at bind time.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.am_viewpager, "field 'mViewPager'", MyViewPager.class);
    target.imageButton1 = Utils.findRequiredViewAsType(source, R.id.am_bottom_img1, "field 'imageButton1'", ImageView.class);
    target.imageButton2 = Utils.findRequiredViewAsType(source, R.id.am_bottom_img2, "field 'imageButton2'", ImageView.class);
    target.imageButton3 = Utils.findRequiredViewAsType(source, R.id.am_bottom_img3, "field 'imageButton3'", ImageView.class);
    target.imageButton4 = Utils.findRequiredViewAsType(source, R.id.am_bottom_img4, "field 'imageButton4'", ImageView.class);
    target.am_bottom_tv1 = Utils.findRequiredViewAsType(source, R.id.am_bottom_tv1, "field 'am_bottom_tv1'", TextView.class);
    target.am_bottom_tv2 = Utils.findRequiredViewAsType(source, R.id.am_bottom_tv2, "field 'am_bottom_tv2'", TextView.class);
    target.am_bottom_tv3 = Utils.findRequiredViewAsType(source, R.id.am_bottom_tv3, "field 'am_bottom_tv3'", TextView.class);
    target.am_bottom_tv4 = Utils.findRequiredViewAsType(source, R.id.am_bottom_tv4, "field 'am_bottom_tv4'", TextView.class);
    target.am_bottom_bmb = Utils.findRequiredViewAsType(source, R.id.am_bottom_bmb, "field 'am_bottom_bmb'", BoomMenuButton.class);
    // The quoted text names onImgBtnClicked for the error raised if this container is missing.
    view = Utils.findRequiredView(source, R.id.am_bottom_r1, "method 'onImgBtnClicked'");
    tabButton1 = view;
    view.setOnClickListener(new HomeTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.am_bottom_r2, "method 'onImgBtnClicked'");
    tabButton2 = view;
    view.setOnClickListener(new SearchTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.am_bottom_r3, "method 'onImgBtnClicked'");
    tabButton3 = view;
    view.setOnClickListener(new WebTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.am_bottom_r4, "method 'onImgBtnClicked'");
    tabButton4 = view;
    view.setOnClickListener(new MeTabClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to views from its destroyed layout.
    target.mViewPager = null;
    target.imageButton1 = null;
    target.imageButton2 = null;
    target.imageButton3 = null;
    target.imageButton4 = null;
    target.am_bottom_tv1 = null;
    target.am_bottom_tv2 = null;
    target.am_bottom_tv3 = null;
    target.am_bottom_tv4 = null;
    target.am_bottom_bmb = null;

    // Detaching the listeners drops their references to this binding and the activity.
    tabButton1.setOnClickListener(null);
    tabButton1 = null;
    tabButton2.setOnClickListener(null);
    tabButton2 = null;
    tabButton3.setOnClickListener(null);
    tabButton3 = null;
    tabButton4.setOnClickListener(null);
    tabButton4 = null;
  }
}
