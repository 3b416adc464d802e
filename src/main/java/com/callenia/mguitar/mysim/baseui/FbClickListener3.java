package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Another Fragment1 binding target; debounced by the ButterKnife base, then forwarded to onFBClick
 * with the tapped view.
 */
class FbClickListener3 extends DebouncingOnClickListener {
       final /* synthetic */ Fragment1_ViewBinding binding;
       final /* synthetic */ Fragment1 fragment;

       FbClickListener3(Fragment1_ViewBinding fragment1_ViewBinding, Fragment1 fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
