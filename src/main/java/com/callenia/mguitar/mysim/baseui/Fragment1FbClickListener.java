package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler: repeat taps are dropped before doClick, which forwards to
 * Fragment1_0.onFBClick.
 */
class Fragment1FbClickListener extends DebouncingOnClickListener {
    final Fragment1_0_ViewBinding binding;
    final Fragment1_0 fragment;

    Fragment1FbClickListener(Fragment1_0_ViewBinding binding, Fragment1_0 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
