/*
 * Fills the fragment's filter EditText and RecyclerView by resource id from the fragment's
 * inflated root view, and sets both back to null in unbind. Binding fails when a view is missing
 * or has another type.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class GuitarFrgAllSongs_ViewBinding implements Unbinder
{
    private GuitarFrgAllSongs target;

    @UiThread
    public GuitarFrgAllSongs_ViewBinding(GuitarFrgAllSongs target, View source)
    {
        this.target = target;

        target.filterText = Utils.findRequiredViewAsType(source, R.id.macs_name_filter, "field 'filterText'", EditText.class);
        target.aet_recycler = Utils.findRequiredViewAsType(source, R.id.macs_recyler, "field 'aet_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GuitarFrgAllSongs target = this.target;
        // The first unbind clears target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterText = null;
        target.aet_recycler = null;
    }
}
