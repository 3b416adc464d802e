/*
 * Looks up SearchFragment's required views in an inflated layout, writes them into the fragment's
 * fields, and attaches a separate click listener to each of the six header buttons. The
 * constructor does all the binding at once; unbind later nulls the fragment's view fields and
 * detaches the button listeners. Between those two calls the binding keeps the fragment and the
 * six raw button views, and unbind relies on them still being set.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.MyRecyclerView;

/**
 * Binds SearchFragment's views and click handlers from the inflated layout. Each instance serves one
 * bind, and unbind may run only once.
 */
public class SearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as proof of an earlier
     * call.
     */
    private SearchFragment fragment;
    /**
     * Kept only so unbind can call setOnClickListener(null) on the same objects that received
     * listeners in the constructor.
     */
    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;
    private View btn5View;
    private View btn6View;

    /**
     * Every lookup is required. A missing id or a view of another type throws while binding, and
     * the message names the field.
     */
    @UiThread
    public SearchFragment_ViewBinding(SearchFragment fragment, View view) {
        // The fragment is stored before any lookup, so if a lookup throws, the fragment fields
        // assigned so far stay set and the constructor never returns this object.
        this.fragment = fragment;
        // The four non-button views need only a field, so findRequiredViewAsType does the lookup
        // and the cast in one step.
        fragment.frg1_recycler = Utils.findRequiredViewAsType(view, R.id.frg1_recycler, "field 'frg1_recycler'", MyRecyclerView.class);
        fragment.frg1_search_et = Utils.findRequiredViewAsType(view, R.id.frg1_search_et, "field 'frg1_search_et'", EditText.class);
        fragment.frg1_search_btn = Utils.findRequiredViewAsType(view, R.id.frg1_search_btn, "field 'frg1_search_btn'", ImageView.class);
        fragment.frg1_search_root = Utils.findRequiredViewAsType(view, R.id.frg1_search_root, "field 'frg1_search_root'", LinearLayout.class);
        // All six header buttons follow one pattern. The raw View is kept so unbind can detach its
        // listener, and the same view is cast into the fragment's TextView field.
        View btn1 = Utils.findRequiredView(view, R.id.frg1_h1_btn1, "field 'frg1_h1_btn1' and method 'onFBClick'");
        fragment.frg1_h1_btn1 = Utils.castView(btn1, R.id.frg1_h1_btn1, "field 'frg1_h1_btn1'", TextView.class);
        this.btn1View = btn1;
        // Each button gets its own listener instance. All six name onFBClick in their lookup
        // description.
        btn1.setOnClickListener(new FbClickListener1(this, fragment));

        View btn2 = Utils.findRequiredView(view, R.id.frg1_h1_btn2, "field 'frg1_h1_btn2' and method 'onFBClick'");
        fragment.frg1_h1_btn2 = Utils.castView(btn2, R.id.frg1_h1_btn2, "field 'frg1_h1_btn2'", TextView.class);
        this.btn2View = btn2;
        btn2.setOnClickListener(new FbClickListener2(this, fragment));

        View btn3 = Utils.findRequiredView(view, R.id.frg1_h1_btn3, "field 'frg1_h1_btn3' and method 'onFBClick'");
        fragment.frg1_h1_btn3 = Utils.castView(btn3, R.id.frg1_h1_btn3, "field 'frg1_h1_btn3'", TextView.class);
        this.btn3View = btn3;
        btn3.setOnClickListener(new FbClickListener3(this, fragment));

        View btn4 = Utils.findRequiredView(view, R.id.frg1_h1_btn4, "field 'frg1_h1_btn4' and method 'onFBClick'");
        fragment.frg1_h1_btn4 = Utils.castView(btn4, R.id.frg1_h1_btn4, "field 'frg1_h1_btn4'", TextView.class);
        this.btn4View = btn4;
        btn4.setOnClickListener(new FbClickListener4(this, fragment));

        View btn5 = Utils.findRequiredView(view, R.id.frg1_h1_btn5, "field 'frg1_h1_btn5' and method 'onFBClick'");
        fragment.frg1_h1_btn5 = Utils.castView(btn5, R.id.frg1_h1_btn5, "field 'frg1_h1_btn5'", TextView.class);
        this.btn5View = btn5;
        btn5.setOnClickListener(new FbClickListener5(this, fragment));

        View btn6 = Utils.findRequiredView(view, R.id.frg1_h1_btn6, "field 'frg1_h1_btn6' and method 'onFBClick'");
        fragment.frg1_h1_btn6 = Utils.castView(btn6, R.id.frg1_h1_btn6, "field 'frg1_h1_btn6'", TextView.class);
        this.btn6View = btn6;
        btn6.setOnClickListener(new FbClickListener6(this, fragment));
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.fragment is read and cleared first, so a second unbind throws instead of touching
        // fields that are already null.
        SearchFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            // Nulling these fields lets the fragment outlive its view without holding the view
            // tree.
            fragment.frg1_recycler = null;
            fragment.frg1_search_et = null;
            fragment.frg1_search_btn = null;
            fragment.frg1_search_root = null;
            fragment.frg1_h1_btn1 = null;
            fragment.frg1_h1_btn2 = null;
            fragment.frg1_h1_btn3 = null;
            fragment.frg1_h1_btn4 = null;
            fragment.frg1_h1_btn5 = null;
            fragment.frg1_h1_btn6 = null;
            // Listeners are removed before the views are dropped, so the views stop holding
            // listener objects that hold this binding and the fragment.
            this.btn1View.setOnClickListener(null);
            this.btn1View = null;
            this.btn2View.setOnClickListener(null);
            this.btn2View = null;
            this.btn3View.setOnClickListener(null);
            this.btn3View = null;
            this.btn4View.setOnClickListener(null);
            this.btn4View = null;
            this.btn5View.setOnClickListener(null);
            this.btn5View = null;
            this.btn6View.setOnClickListener(null);
            this.btn6View = null;
        }
    }
}
