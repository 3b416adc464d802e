package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other FbClickListener classes: debounced by the base class, then passed
 * to onFBClick.
 */
class FbClickListener2 extends DebouncingOnClickListener {
       final /* synthetic */ SearchFragment_ViewBinding binding;
       final /* synthetic */ SearchFragment fragment;

       FbClickListener2(SearchFragment_ViewBinding fragment1_ViewBinding, SearchFragment fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
