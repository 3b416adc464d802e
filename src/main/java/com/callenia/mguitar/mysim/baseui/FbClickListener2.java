/*
 * Debounced ButterKnife click target for SearchFragment that hands each accepted tap's view to
 * onFBClick, the same forwarding the other numbered FbClickListener classes do.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FbClickListener2 extends DebouncingOnClickListener {
       final SearchFragment_ViewBinding binding;
       final SearchFragment fragment;

       FbClickListener2(SearchFragment_ViewBinding binding, SearchFragment fragment) {
              this.binding = binding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
