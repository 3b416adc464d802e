package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeGtpRowClickListener extends DebouncingOnClickListener {
    final Fragment3_ViewBinding binding;
    final Fragment3 fragment;

    LikeGtpRowClickListener(Fragment3_ViewBinding argBinding, Fragment3 argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.handleButtonClick(view);
                }
            }
