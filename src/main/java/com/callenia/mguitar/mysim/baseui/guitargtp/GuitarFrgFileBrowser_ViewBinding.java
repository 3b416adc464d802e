package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

/**
 * Binds the directory label and list. unbind nulls both and throws if called again.
 */
public class GuitarFrgFileBrowser_ViewBinding implements Unbinder
{
    private GuitarFrgFileBrowser target;

    @UiThread
    public GuitarFrgFileBrowser_ViewBinding(GuitarFrgFileBrowser target, View source)
    {
        this.target = target;

        // Throws if the layout lacks the id or holds another view type.
        target.directoryView = Utils.findRequiredViewAsType(source, R.id.mfb_directory, "field 'directoryView'", TextView.class);
        target.mfb_recyler = Utils.findRequiredViewAsType(source, R.id.mfb_recyler, "field 'mfb_recyler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GuitarFrgFileBrowser target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.directoryView = null;
        target.mfb_recyler = null;
    }
}
