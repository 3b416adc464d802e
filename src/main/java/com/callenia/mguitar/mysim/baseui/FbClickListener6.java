package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sixth SearchFragment binding target; like the others, it is debounced by the base class and forwarded
 * to onFBClick.
 */
class FbClickListener6 extends DebouncingOnClickListener {
       final /* synthetic */ SearchFragment_ViewBinding binding;
       final /* synthetic */ SearchFragment fragment;

       FbClickListener6(SearchFragment_ViewBinding fragment1_ViewBinding, SearchFragment fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
