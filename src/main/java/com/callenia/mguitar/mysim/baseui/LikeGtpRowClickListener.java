/*
 * Passes a tap on the frg3_like_gtp row to MeFragment.handleButtonClick, whose switch opens
 * FavoriteActivity for that id. The debouncing base drops rapid repeat taps first.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeGtpRowClickListener extends DebouncingOnClickListener {
    final MeFragment_ViewBinding binding;
    final MeFragment fragment;

    LikeGtpRowClickListener(MeFragment_ViewBinding argBinding, MeFragment argFragment) {
        binding = argBinding;
        fragment = argFragment;
    }

                @Override
                public void doClick(View view) {
                    fragment.handleButtonClick(view);
                }
            }
