package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes the debounced tap to Fragment1_0.onFBClick.
 */
class FbClickListener extends DebouncingOnClickListener {
    final Fragment1_0_ViewBinding binding;
    final Fragment1_0 fragment;

    FbClickListener(Fragment1_0_ViewBinding binding, Fragment1_0 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
