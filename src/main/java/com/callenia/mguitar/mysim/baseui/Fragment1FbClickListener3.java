/*
 * Click adapter built from an ExpandableSearchFragment_ViewBinding and its fragment; only the
 * fragment is used when a click arrives.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded unchanged to ExpandableSearchFragment.onFBClick; the view argument is passed
 * through.
 */
class Fragment1FbClickListener3 extends DebouncingOnClickListener {
    final ExpandableSearchFragment_ViewBinding binding;
    final ExpandableSearchFragment fragment;

    Fragment1FbClickListener3(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The base class calls doClick only for taps it lets through, so onFBClick sees no rapid
        // repeats.
        fragment.onFBClick(view);
    }
}
