/*
 * ButterKnife binding for QueryChordsActivity. It finds the chord view, the position label, the
 * input field and the ad container under the given root. It then wires the four buttons to
 * listener objects that hold both this binding and the activity. The button views are kept in
 * fields so unbind can detach their listeners. unbind clears the activity's fields, removes the
 * four click listeners and may run only once.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dqt.libs.chorddroid.components.ChordTextureView;
import com.callenia.mguitar.R;

public class QueryChordsActivity_ViewBinding implements Unbinder {
  private QueryChordsActivity target;

  /**
   * Kept only so unbind can remove the click listener and drop the reference; the next three
   * fields serve the same purpose.
   */
  private View decView;

  private View incView;

  private View dropView;

  private View confirmView;

  @UiThread
  public QueryChordsActivity_ViewBinding(QueryChordsActivity target) {
    // The root defaults to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryChordsActivity_ViewBinding(final QueryChordsActivity target, View source) {
    this.target = target;

    View view;
    target.act_query_chord = Utils.findRequiredViewAsType(source, R.id.act_query_chord, "field 'act_query_chord'", ChordTextureView.class);
    target.act_query_cur_pos = Utils.findRequiredViewAsType(source, R.id.act_query_cur_pos, "field 'act_query_cur_pos'", TextView.class);
    target.act_query_ed = Utils.findRequiredViewAsType(source, R.id.act_query_ed, "field 'act_query_ed'", AutoCompleteTextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    // Each findRequiredView throws if the id is missing, and the text names the handler for the
    // error message. The same view variable is reused for each button once its reference has been
    // stored.
    view = Utils.findRequiredView(source, R.id.act_query_dec, "method 'onDecClicked'");
    decView = view;
    view.setOnClickListener(new DecClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.act_query_inc, "method 'onIncClicked'");
    incView = view;
    view.setOnClickListener(new IncClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.act_query_drop, "method 'onDropClicked'");
    dropView = view;
    view.setOnClickListener(new DropClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.act_query_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new ChordConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryChordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call reaches the throw above.
    this.target = null;

    target.act_query_chord = null;
    target.act_query_cur_pos = null;
    target.act_query_ed = null;
    target.adContainer = null;

    // Removing the listeners means the button views no longer point back to the activity after
    // unbinding.
    decView.setOnClickListener(null);
    decView = null;
    incView.setOnClickListener(null);
    incView = null;
    dropView.setOnClickListener(null);
    dropView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
