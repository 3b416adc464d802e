/*
 * Fills the recent-songs RecyclerView by resource id from the fragment's root view and sets it
 * back to null in unbind. A missing view, or one of another type, makes binding fail.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class GuitarFrgRecentSongs_ViewBinding implements Unbinder
{
    private GuitarFrgRecentSongs target;

    @UiThread
    public GuitarFrgRecentSongs_ViewBinding(GuitarFrgRecentSongs target, View source)
    {
        this.target = target;

        target.aet_recycler = Utils.findRequiredViewAsType(source, R.id.macs_recyler, "field 'aet_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GuitarFrgRecentSongs target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aet_recycler = null;
    }
}
