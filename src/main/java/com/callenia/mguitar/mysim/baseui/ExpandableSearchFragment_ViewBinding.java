/*
 * Binds the views of an ExpandableSearchFragment's layout to its fields and hooks click listeners
 * that forward to the fragment's handlers. The constructor looks up every view in source and
 * stores it in the fragment. It also keeps each clickable view in a private field. unbind later
 * walks the same set, nulling the fragment's fields and removing the listeners. The constructor
 * must run first, and unbind may run only once per binding, because the target reference also
 * serves as the bound flag.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.FButton;
import com.callenia.mguitar.mysim.myviews.explayout.ExpandableLayout;

/**
 * Wires the views of fragment_1_0 into ExpandableSearchFragment and routes clicks from the head buttons and the
 * search button to its handlers.
 */
public class ExpandableSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is what unbind checks to reject
   * a second call.
   */
  private ExpandableSearchFragment target;

  /**
   * Click views are kept here so unbind can remove their listeners. The search button has no field
   * in the fragment, so only this reference exists for it.
   */
  private View btn1View;
  private View btn2View;
  private View btn3View;
  private View btn4View;
  private View btn5View;
  private View btn6View;
  private View btn7View;
  private View btn8View;
  private View searchBtnView;

  /**
   * Must run on the UI thread. A required view that is missing from the layout, or has the wrong
   * type, throws at once instead of leaving a null field.
   */
  @UiThread
  public ExpandableSearchFragment_ViewBinding(final ExpandableSearchFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It first holds the raw lookup, then stays as the listener
    // target after the cast fills the fragment field.
    View view;
    // These five views get fields only and no listeners, so unbind nulls them but has nothing to
    // detach from them.
    target.frg1_expand = Utils.findRequiredViewAsType(source, R.id.frg1_expand, "field 'frg1_expand'", ExpandableLayout.class);
    target.frg1_h1_root = Utils.findRequiredViewAsType(source, R.id.frg1_h1_root, "field 'frg1_h1_root'", LinearLayout.class);
    target.frg1_c1_root = Utils.findRequiredViewAsType(source, R.id.frg1_c1_root, "field 'frg1_c1_root'", LinearLayout.class);
    target.frg1_recycler = Utils.findRequiredViewAsType(source, R.id.frg1_recycler, "field 'frg1_recycler'", RecyclerView.class);
    target.frg1_search_et = Utils.findRequiredViewAsType(source, R.id.frg1_search_et, "field 'frg1_search_et'", EditText.class);
    // Lookup and cast are split because the same view is both a field and a click source. The
    // description string names both, so a missing view's error says which member needed it.
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn1, "field 'frg1_h1_btn1' and method 'onFBClick'");
    target.frg1_h1_btn1 = Utils.castView(view, R.id.frg1_h1_btn1, "field 'frg1_h1_btn1'", TextView.class);
    // Kept so unbind can detach this listener; the fragment's own field for the same view is
    // nulled separately.
    btn1View = view;
    // A DebouncingOnClickListener drops a repeat click that comes before the earlier one is
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight head buttons call the same onFBClick with the clicked view, so the handler has
        // to tell them apart by that view.
        target.onFBClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn2, "field 'frg1_h1_btn2' and method 'onFBClick'");
    target.frg1_h1_btn2 = Utils.castView(view, R.id.frg1_h1_btn2, "field 'frg1_h1_btn2'", TextView.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn3, "field 'frg1_h1_btn3' and method 'onFBClick'");
    target.frg1_h1_btn3 = Utils.castView(view, R.id.frg1_h1_btn3, "field 'frg1_h1_btn3'", TextView.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    // btn4 is cast to FButton, so the layout must declare that id with that class.
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn4, "field 'frg1_h1_btn4' and method 'onFBClick'");
    target.frg1_h1_btn4 = Utils.castView(view, R.id.frg1_h1_btn4, "field 'frg1_h1_btn4'", FButton.class);
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn5, "field 'frg1_h1_btn5' and method 'onFBClick'");
    target.frg1_h1_btn5 = Utils.castView(view, R.id.frg1_h1_btn5, "field 'frg1_h1_btn5'", TextView.class);
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn6, "field 'frg1_h1_btn6' and method 'onFBClick'");
    target.frg1_h1_btn6 = Utils.castView(view, R.id.frg1_h1_btn6, "field 'frg1_h1_btn6'", TextView.class);
    btn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn7, "field 'frg1_h1_btn7' and method 'onFBClick'");
    target.frg1_h1_btn7 = Utils.castView(view, R.id.frg1_h1_btn7, "field 'frg1_h1_btn7'", TextView.class);
    btn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg1_h1_btn8, "field 'frg1_h1_btn8' and method 'onFBClick'");
    target.frg1_h1_btn8 = Utils.castView(view, R.id.frg1_h1_btn8, "field 'frg1_h1_btn8'", TextView.class);
    btn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFBClick(p0);
      }
    });
    // Only a listener is attached here. The view is never cast, because no fragment field receives
    // it.
    view = Utils.findRequiredView(source, R.id.frg1_search_btn, "method 'onSearchBtn'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtn(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment's fields can still be reached after this.target is cleared
    // below.
    ExpandableSearchFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call hits the check above even if a later step
    // throws.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone. Handlers
    // that touch these fields will throw after this point.
    target.frg1_expand = null;
    target.frg1_h1_root = null;
    target.frg1_c1_root = null;
    target.frg1_recycler = null;
    target.frg1_search_et = null;
    target.frg1_h1_btn1 = null;
    target.frg1_h1_btn2 = null;
    target.frg1_h1_btn3 = null;
    target.frg1_h1_btn4 = null;
    target.frg1_h1_btn5 = null;
    target.frg1_h1_btn6 = null;
    target.frg1_h1_btn7 = null;
    target.frg1_h1_btn8 = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // lambdas.
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;
    btn6View.setOnClickListener(null);
    btn6View = null;
    btn7View.setOnClickListener(null);
    btn7View = null;
    btn8View.setOnClickListener(null);
    btn8View = null;
    // The search button is the only view here without a matching fragment field to null.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
