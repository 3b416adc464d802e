/*
 * Forwards a tap on the frg3_metro row to MeFragment.handleButtonClick, whose switch starts
 * MetroActivity for that id. The debouncing base class drops taps that follow too quickly.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MetroRowClickListener extends DebouncingOnClickListener {
    final MeFragment fragment;
    final MeFragment_ViewBinding binding;

    MetroRowClickListener(final MeFragment_ViewBinding argBinding, final MeFragment argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.handleButtonClick(view);
                }
            }
