/*
 * Debounced click handler that passes the clicked view to MeFragment.handleButtonClick, like
 * TunerRowClickListener. handleButtonClick tells the rows apart by view.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VersionRowClickListener extends DebouncingOnClickListener {

    final MeFragment_ViewBinding binding;
    final MeFragment fragment;

    VersionRowClickListener(MeFragment_ViewBinding b, MeFragment f) {
        binding = b;
        fragment = f;
    }

    @Override
    public void doClick(View view) {
        fragment.handleButtonClick(view);
    }

}
