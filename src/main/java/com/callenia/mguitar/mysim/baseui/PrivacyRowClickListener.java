package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyRowClickListener extends DebouncingOnClickListener {
    final Fragment3_ViewBinding binding;
    final Fragment3 fragment;

    PrivacyRowClickListener(Fragment3_ViewBinding binding, Fragment3 frg) {
        this.binding = binding;
        fragment = frg;
    }
    @Override
    public void doClick(View view) {
        fragment.handleButtonClick(view);
    }
}
