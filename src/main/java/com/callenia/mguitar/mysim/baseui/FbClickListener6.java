package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sixth SearchFragment binding target; like the others, it is debounced by the base class and forwarded
 * to onFBClick.
 */
class FbClickListener6 extends DebouncingOnClickListener {
       final SearchFragment_ViewBinding binding;
       final SearchFragment fragment;

       FbClickListener6(SearchFragment_ViewBinding binding, SearchFragment fragment) {
              this.binding = binding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
