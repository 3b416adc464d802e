/*
 * Fills GuitarTunerActivity's ten view fields by looking up each id in a source view and checking
 * the view's type, and sets the fields back to null on unbind. The one-argument constructor uses
 * the activity window's decor view as the source. unbind may be called once; after it, the binding
 * holds no reference to the activity.
 */
package com.callenia.mguitar.mysim.simpletuner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.callenia.mguitar.R;

public class GuitarTunerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private GuitarTunerActivity target;

  @UiThread
  public GuitarTunerActivity_ViewBinding(GuitarTunerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuitarTunerActivity_ViewBinding(GuitarTunerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field if the id is missing from
    // the source or the view has a different type, so binding stops at the first bad view.
    target.gta_string1 = Utils.findRequiredViewAsType(source, R.id.gta_string1, "field 'gta_string1'", TextView.class);
    target.gta_string2 = Utils.findRequiredViewAsType(source, R.id.gta_string2, "field 'gta_string2'", TextView.class);
    target.gta_string3 = Utils.findRequiredViewAsType(source, R.id.gta_string3, "field 'gta_string3'", TextView.class);
    target.gta_string4 = Utils.findRequiredViewAsType(source, R.id.gta_string4, "field 'gta_string4'", TextView.class);
    target.gta_string5 = Utils.findRequiredViewAsType(source, R.id.gta_string5, "field 'gta_string5'", TextView.class);
    target.gta_string6 = Utils.findRequiredViewAsType(source, R.id.gta_string6, "field 'gta_string6'", TextView.class);
    target.gat_spinner = Utils.findRequiredViewAsType(source, R.id.gat_spinner, "field 'gat_spinner'", MaterialSpinner.class);
    target.gat_message = Utils.findRequiredViewAsType(source, R.id.gat_message, "field 'gat_message'", TextView.class);
    target.gat_guitar_pie = Utils.findRequiredViewAsType(source, R.id.gat_guitar_pie, "field 'gat_guitar_pie'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuitarTunerActivity target = this.target;
    // A second unbind call throws here instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so after this call neither the binding nor the activity's
    // fields keep the views alive.
    this.target = null;

    target.gta_string1 = null;
    target.gta_string2 = null;
    target.gta_string3 = null;
    target.gta_string4 = null;
    target.gta_string5 = null;
    target.gta_string6 = null;
    target.gat_spinner = null;
    target.gat_message = null;
    target.gat_guitar_pie = null;
    target.adContainer = null;
  }
}
