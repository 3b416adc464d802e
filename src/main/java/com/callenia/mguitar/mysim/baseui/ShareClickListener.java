package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the share button. It forwards to Fragment2.onShareButtonClicked and ignores
 * the clicked view.
 */
class ShareClickListener extends DebouncingOnClickListener {
    final Fragment2_ViewBinding binding;
    final Fragment2 fragment;

    ShareClickListener(Fragment2_ViewBinding binding, Fragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onShareButtonClicked();
    }
}
