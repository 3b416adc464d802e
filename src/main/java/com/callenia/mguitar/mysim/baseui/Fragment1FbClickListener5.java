package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to Fragment1_0.onFBClick; repeat taps never reach doClick.
 */
class Fragment1FbClickListener5 extends DebouncingOnClickListener {
    final Fragment1_0_ViewBinding binding;
    final Fragment1_0 fragment;

    Fragment1FbClickListener5(Fragment1_0_ViewBinding binding, Fragment1_0 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
