package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fifth SearchFragment binding target; the debouncing base filters repeat taps, then onFBClick receives
 * the clicked view.
 */
class FbClickListener5 extends DebouncingOnClickListener {
       final /* synthetic */ SearchFragment_ViewBinding binding;
       final /* synthetic */ SearchFragment fragment;

       FbClickListener5(SearchFragment_ViewBinding fragment1_ViewBinding, SearchFragment fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
