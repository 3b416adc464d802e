package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the share button. It forwards to WebFragment.onShareButtonClicked and ignores
 * the clicked view.
 */
class ShareClickListener extends DebouncingOnClickListener {
    final WebFragment_ViewBinding binding;
    final WebFragment fragment;

    ShareClickListener(WebFragment_ViewBinding binding, WebFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onShareButtonClicked();
    }
}
