/*
 * Butter Knife binding for ActivitySplash: the constructor looks up the three layout views in the
 * given root and assigns them to the activity's fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * content view is set. The lookups are required, so a missing or wrongly typed view fails the
 * binding instead of leaving a null field.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class ActivitySplash_ViewBinding implements Unbinder {
    private ActivitySplash target;

    @UiThread
    public ActivitySplash_ViewBinding(ActivitySplash activitySplash) {
        this(activitySplash, activitySplash.getWindow().getDecorView());
    }

    @UiThread
    public ActivitySplash_ViewBinding(ActivitySplash activitySplash, View view) {
        this.target = activitySplash;
        activitySplash.act_splash_ad = Utils.findRequiredViewAsType(view, R.id.act_splash_ad, "field 'act_splash_ad'", LinearLayout.class);
        activitySplash.act_splash_default = Utils.findRequiredViewAsType(view, R.id.act_splash_default, "field 'act_splash_default'", LinearLayout.class);
        activitySplash.adContainer = Utils.findRequiredViewAsType(view, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySplash activitySplash = this.target;
        // unbind works only once: the target is cleared before the fields, so a second call
        // reaches this throw.
        if (activitySplash == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activitySplash.act_splash_ad = null;
        activitySplash.act_splash_default = null;
        activitySplash.adContainer = null;
    }
}
