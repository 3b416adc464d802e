package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click target for ExpandableSearchFragment; the debouncing base class filters rapid repeat taps
 * before doClick runs.
 */
class SearchClickListener extends DebouncingOnClickListener {
       final ExpandableSearchFragment_ViewBinding binding;
       final ExpandableSearchFragment fragment;

       SearchClickListener(ExpandableSearchFragment_ViewBinding binding, ExpandableSearchFragment fragment) {
              this.binding = binding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onSearchBtn(view);
       }
}
