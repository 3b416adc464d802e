package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to Fragment1_0.onFBClick; binding is kept only as a field.
 */
class Fragment1FbClickListener4 extends DebouncingOnClickListener {
    final Fragment1_0_ViewBinding binding;
    final Fragment1_0 fragment;

    Fragment1FbClickListener4(Fragment1_0_ViewBinding binding, Fragment1_0 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
