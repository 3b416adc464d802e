package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VersionRowClickListener extends DebouncingOnClickListener {

    final Fragment3_ViewBinding binding;
    final Fragment3 fragment;

    VersionRowClickListener(Fragment3_ViewBinding b, Fragment3 f) {
        binding = b;
        fragment = f;
    }

    @Override
    public void doClick(View view) {
        fragment.handleButtonClick(view);
    }

}
