/*
 * Bridges the ExpandableSearchFragment view binding to the fragment's onFBClick handler.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes the debounced tap to ExpandableSearchFragment.onFBClick.
 */
class FbClickListener extends DebouncingOnClickListener {
    final ExpandableSearchFragment_ViewBinding binding;
    final ExpandableSearchFragment fragment;

    FbClickListener(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
