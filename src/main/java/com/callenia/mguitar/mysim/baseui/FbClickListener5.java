package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fifth Fragment1 binding target; the debouncing base filters repeat taps, then onFBClick receives
 * the clicked view.
 */
class FbClickListener5 extends DebouncingOnClickListener {
       final /* synthetic */ Fragment1_ViewBinding binding;
       final /* synthetic */ Fragment1 fragment;

       FbClickListener5(Fragment1_ViewBinding fragment1_ViewBinding, Fragment1 fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
