/*
 * Click adapter built from an ExpandableSearchFragment_ViewBinding and its fragment that routes
 * each accepted tap to the fragment.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to ExpandableSearchFragment.onFBClick; repeat taps never reach doClick.
 */
class Fragment1FbClickListener5 extends DebouncingOnClickListener {
    final ExpandableSearchFragment_ViewBinding binding;
    final ExpandableSearchFragment fragment;

    Fragment1FbClickListener5(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The tapped view reaches onFBClick unchanged, and the binding field plays no part in the
        // call.
        fragment.onFBClick(view);
    }
}
