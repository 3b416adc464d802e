/*
 * Debounced click handler: butterknife's DebouncingOnClickListener drops repeat taps, and each
 * accepted tap calls ExpandableSearchFragment.onFBClick with the tapped view.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Fragment1FbClickListener2 extends DebouncingOnClickListener {
    /**
     * Stored but never read in this class.
     */
    final ExpandableSearchFragment_ViewBinding binding;
    final ExpandableSearchFragment fragment;

    Fragment1FbClickListener2(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onFBClick(view);
    }
}
