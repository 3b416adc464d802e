package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * SearchFragment binding target like the other FbClickListener classes; rapid repeats are filtered
 * before onFBClick sees the view.
 */
class FbClickListener4 extends DebouncingOnClickListener {
       final /* synthetic */ SearchFragment_ViewBinding binding;
       final /* synthetic */ SearchFragment fragment;

       FbClickListener4(SearchFragment_ViewBinding fragment1_ViewBinding, SearchFragment fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
