package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fifth SearchFragment binding target; the debouncing base filters repeat taps, then onFBClick receives
 * the clicked view.
 */
class FbClickListener5 extends DebouncingOnClickListener {
       final SearchFragment_ViewBinding binding;
       final SearchFragment fragment;

       FbClickListener5(SearchFragment_ViewBinding binding, SearchFragment fragment) {
              this.binding = binding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
