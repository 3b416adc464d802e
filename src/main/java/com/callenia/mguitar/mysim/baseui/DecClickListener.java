/*
 * Debounced click target that forwards each tap accepted by the ButterKnife base class to
 * QueryChordsActivity.onDecClicked; the tapped view is not passed on.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DecClickListener extends DebouncingOnClickListener {
       final QueryChordsActivity_ViewBinding binding;

       final QueryChordsActivity activity;

       DecClickListener(QueryChordsActivity_ViewBinding queryChordsActivity_ViewBinding, QueryChordsActivity activity) {
              binding = queryChordsActivity_ViewBinding;
              this.activity = activity;
       }

       @Override
       public void doClick(View view) {
              activity.onDecClicked();
       }
}
