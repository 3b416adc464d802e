package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Fragment1 binding target like the other FbClickListener classes; rapid repeats are filtered
 * before onFBClick sees the view.
 */
class FbClickListener4 extends DebouncingOnClickListener {
       final /* synthetic */ Fragment1_ViewBinding binding;
       final /* synthetic */ Fragment1 fragment;

       FbClickListener4(Fragment1_ViewBinding fragment1_ViewBinding, Fragment1 fragment) {
              binding = fragment1_ViewBinding;
              this.fragment = fragment;
       }

       @Override
       public void doClick(View view) {
               fragment.onFBClick(view);
       }
}
