package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that passes the clicked view to Fragment2.onConfirm, which branches on its id.
 */
class ConfirmClickListener extends DebouncingOnClickListener {
    final Fragment2_ViewBinding binding;
    final Fragment2 fragment;

    ConfirmClickListener(Fragment2_ViewBinding binding, Fragment2 fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onConfirm(view);
    }
}
