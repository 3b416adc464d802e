package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sixth Fragment1 binding target; like the others, it is debounced by the base class and forwarded
 * to onFBClick.
 */
class FbClickListener6 extends DebouncingOnClickListener {
       final /* synthetic */ Fragment1_ViewBinding binding;
       final /* synthetic */ Fragment1 fragment;

       FbClickListener6(Fragment1_ViewBinding fragment1_ViewBinding, Fragment1 fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
