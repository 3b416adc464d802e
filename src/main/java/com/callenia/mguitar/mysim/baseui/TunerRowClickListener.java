/*
 * Debounced click handler for a MeFragment row that passes the clicked view to handleButtonClick,
 * which tells the rows apart by view.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TunerRowClickListener extends DebouncingOnClickListener {
    final MeFragment_ViewBinding binding;
    final MeFragment fragment;

    TunerRowClickListener(MeFragment_ViewBinding argBinding, MeFragment argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.handleButtonClick(view);
                }
            }
