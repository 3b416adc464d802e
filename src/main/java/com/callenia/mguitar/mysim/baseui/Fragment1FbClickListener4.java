/*
 * Click adapter built from an ExpandableSearchFragment_ViewBinding and its fragment; the
 * butterknife base class does the debouncing and calls doClick only for accepted taps.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to ExpandableSearchFragment.onFBClick; binding is kept only as a field.
 */
class Fragment1FbClickListener4 extends DebouncingOnClickListener {
    final ExpandableSearchFragment_ViewBinding binding;
    final ExpandableSearchFragment fragment;

    Fragment1FbClickListener4(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view goes to onFBClick exactly as received.
        fragment.onFBClick(view);
    }
}
