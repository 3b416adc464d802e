/*
 * Fills GuitarChooseActivity's three view fields by resource id from a root view, which defaults
 * to the window's decor view. unbind sets those fields back to null. findRequiredViewAsType fails
 * when a view is missing or has another type, so the content view must be set before binding.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class GuitarChooseActivity_ViewBinding implements Unbinder
{
    private GuitarChooseActivity target;

    @UiThread
    public GuitarChooseActivity_ViewBinding(GuitarChooseActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuitarChooseActivity_ViewBinding(GuitarChooseActivity target, View source)
    {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mam_tab, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mam_pager, "field 'viewPager'", ViewPager.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GuitarChooseActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.adContainer = null;
    }
}
