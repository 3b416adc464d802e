/*
 * Forwards a debounced click to MeFragment.handleButtonClick with the clicked view, so the
 * fragment decides what happens; the MeFragment_ViewBinding reference is stored but doClick does
 * not read it.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyRowClickListener extends DebouncingOnClickListener {
    final MeFragment_ViewBinding binding;
    final MeFragment fragment;

    PrivacyRowClickListener(MeFragment_ViewBinding binding, MeFragment frg) {
        this.binding = binding;
        fragment = frg;
    }
    @Override
    public void doClick(View view) {
        fragment.handleButtonClick(view);
    }
}
