/*
 * Passes clicks from a view bound by MetroActivity_ViewBinding on to MetroActivity.onViewClick.
 * The debouncing ButterKnife base class decides whether each click reaches doClick.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener2 extends DebouncingOnClickListener {

    private final MetroActivity_ViewBinding binding;
    private final MetroActivity activity;

    BindingClickListener2(MetroActivity_ViewBinding binding, MetroActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(
            View view
    ) {
        activity.onViewClick(view);
    }
}
