/*
 * Click adapter built from an ExpandableSearchFragment_ViewBinding and its fragment; the
 * DebouncingOnClickListener base filters out rapid repeat taps before doClick runs.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded unchanged to ExpandableSearchFragment.onFBClick, like the other numbered variants.
 */
class Fragment1FbClickListener6 extends DebouncingOnClickListener {
    final ExpandableSearchFragment_ViewBinding binding;
    /**
     * Receives every accepted click, while the binding above is only stored.
     */
    final ExpandableSearchFragment fragment;

    Fragment1FbClickListener6(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
