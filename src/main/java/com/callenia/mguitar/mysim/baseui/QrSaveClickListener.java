package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QrSaveClickListener extends DebouncingOnClickListener {
    final Fragment2 fragment;
    final Fragment2_ViewBinding binding;

    QrSaveClickListener(final Fragment2_ViewBinding argBinding, final Fragment2 argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.onConfirm(view);
                }
            }
