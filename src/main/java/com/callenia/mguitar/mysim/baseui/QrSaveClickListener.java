/*
 * Forwards a debounced click to WebFragment.onConfirm with the clicked view. Butter Knife's
 * DebouncingOnClickListener lets only the first click of a burst in one main-thread frame reach
 * doClick.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QrSaveClickListener extends DebouncingOnClickListener {
    final WebFragment fragment;
    final WebFragment_ViewBinding binding;

    QrSaveClickListener(final WebFragment_ViewBinding argBinding, final WebFragment argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.onConfirm(view);
                }
            }
