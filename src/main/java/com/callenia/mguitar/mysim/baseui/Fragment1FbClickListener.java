package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler: repeat taps are dropped before doClick, which forwards to
 * ExpandableSearchFragment.onFBClick.
 */
class Fragment1FbClickListener extends DebouncingOnClickListener {
    final ExpandableSearchFragment_ViewBinding binding;
    final ExpandableSearchFragment fragment;

    Fragment1FbClickListener(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
