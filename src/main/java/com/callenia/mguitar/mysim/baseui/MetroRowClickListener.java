package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MetroRowClickListener extends DebouncingOnClickListener {
    final Fragment3 fragment;
    final Fragment3_ViewBinding binding;

    MetroRowClickListener(final Fragment3_ViewBinding argBinding, final Fragment3 argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.handleButtonClick(view);
                }
            }
