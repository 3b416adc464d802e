package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that passes the clicked view to WebFragment.onConfirm, which branches on its id.
 */
class ConfirmClickListener extends DebouncingOnClickListener {
    final WebFragment_ViewBinding binding;
    final WebFragment fragment;

    ConfirmClickListener(WebFragment_ViewBinding binding, WebFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onConfirm(view);
    }
}
