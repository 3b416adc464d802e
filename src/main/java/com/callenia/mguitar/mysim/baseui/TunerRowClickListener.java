package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TunerRowClickListener extends DebouncingOnClickListener {
    final Fragment3_ViewBinding binding;
    final Fragment3 fragment;

    TunerRowClickListener(Fragment3_ViewBinding argBinding, Fragment3 argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.handleButtonClick(view);
                }
            }
