package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * SearchFragment binding target like the other FbClickListener classes; rapid repeats are filtered
 * before onFBClick sees the view.
 */
class FbClickListener4 extends DebouncingOnClickListener {
       final SearchFragment_ViewBinding binding;
       final SearchFragment fragment;

       FbClickListener4(SearchFragment_ViewBinding binding, SearchFragment fragment) {
              this.binding = binding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
