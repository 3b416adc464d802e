package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click target for Fragment1_0; the debouncing base class filters rapid repeat taps
 * before doClick runs.
 */
class SearchClickListener extends DebouncingOnClickListener {
       final /* synthetic */ Fragment1_0_ViewBinding binding;
       final /* synthetic */ Fragment1_0 fragment;

       SearchClickListener(Fragment1_0_ViewBinding fragment10_ViewBinding, Fragment1_0 fragment10) {
              binding = fragment10_ViewBinding;
              fragment = fragment10;
       }

       @Override
       public void doClick(View view) {
               fragment.onSearchBtn(view);
       }
}
