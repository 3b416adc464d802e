package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Another SearchFragment binding target; debounced by the ButterKnife base, then forwarded to onFBClick
 * with the tapped view.
 */
class FbClickListener3 extends DebouncingOnClickListener {
       final SearchFragment_ViewBinding binding;
       final SearchFragment fragment;

       FbClickListener3(SearchFragment_ViewBinding binding, SearchFragment fragment) {
              this.binding = binding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
