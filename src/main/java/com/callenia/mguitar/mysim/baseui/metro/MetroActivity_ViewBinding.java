/*
 * Binds MetroActivity's view fields and click handlers to views under a root view, and undoes this
 * in unbind. The constructor looks up each view by id, fails when a required one is absent,
 * assigns the activity fields, and gives five buttons click listeners built from this binding and
 * the target. It keeps references to those five buttons so that unbind can detach their listeners.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;

public class MetroActivity_ViewBinding implements Unbinder {
    private MetroActivity target;

    private View playButton;
    private View desc1Button;
    private View inc1Button;
    private View descPaiButton;
    private View incPaiButton;

    @UiThread
    public MetroActivity_ViewBinding(MetroActivity target) {
        // When no root is given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MetroActivity_ViewBinding(MetroActivity target, View source) {
        this.target = target;

        target.act_metro_bpm = Utils.findRequiredViewAsType(source, R.id.act_metro_bpm, "field 'act_metro_bpm'", EditText.class);
        target.act_metro_counter = Utils.findRequiredViewAsType(source, R.id.act_metro_counter, "field 'act_metro_counter'", TextView.class);
        // The play button is looked up once and serves both as the act_metro_play field and as a
        // click target.
        View localView1 = Utils.findRequiredView(source, R.id.act_metro_play, "field 'act_metro_play' and method 'onViewClick'");
        target.act_metro_play = Utils.castView(localView1, R.id.act_metro_play, "field 'act_metro_play'", ImageView.class);
        playButton = localView1;

        localView1.setOnClickListener(new BindingClickListener1(this, target));

        target.act_metro_tempo = Utils.findRequiredViewAsType(source, R.id.act_metro_tempo, "field 'act_metro_tempo'", TextView.class);
        target.act_metro_rg = Utils.findRequiredViewAsType(source, R.id.act_metro_rg, "field 'act_metro_rg'", RadioGroup.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);

        // These four buttons have no activity field and are held only here, for wiring and
        // removing their listeners.
        View tmp = Utils.findRequiredView(source, R.id.act_metro_desc1, "method 'onViewClick'");
        desc1Button = tmp;tmp.setOnClickListener(new BindingClickListener2(this, target));
        tmp = Utils.findRequiredView(source, R.id.act_metro_inc1, "method 'onViewClick'");
        inc1Button = tmp;tmp.setOnClickListener(new BindingClickListener3(this, target));
        tmp = Utils.findRequiredView(source, R.id.act_metro_dsc_pai, "method 'onViewClick'");
        descPaiButton = tmp;tmp.setOnClickListener(new BindingClickListener4(this, target));
        tmp = Utils.findRequiredView(source, R.id.act_metro_inc_pai, "method 'onViewClick'");
        incPaiButton = tmp;tmp.setOnClickListener(new BindingClickListener5(this, target));
    }

    @Override @CallSuper
    public void unbind() {
        MetroActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are set to null, then each button listener is detached and
        // dropped, so neither object keeps the other's views reachable.
        target.act_metro_bpm = null;
        target.act_metro_counter = null;
        target.act_metro_play = null;
        target.act_metro_tempo = null;
        target.act_metro_rg = null;
        target.adContainer = null;
        playButton.setOnClickListener(null);
        playButton = null;
        desc1Button.setOnClickListener(null);
        desc1Button = null;
        inc1Button.setOnClickListener(null);
        inc1Button = null;
        descPaiButton.setOnClickListener(null);
        descPaiButton = null;
        incPaiButton.setOnClickListener(null);
        incPaiButton = null;
    }
}
