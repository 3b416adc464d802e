package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by Fragment1_ViewBinding; the debouncing base drops rapid repeat taps, then hands the view
 * to onFBClick.
 */
class FbClickListener1 extends DebouncingOnClickListener {
       final /* synthetic */ Fragment1_ViewBinding binding;
       final /* synthetic */ Fragment1 fragment;

       FbClickListener1(Fragment1_ViewBinding fragment1_ViewBinding, Fragment1 fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
