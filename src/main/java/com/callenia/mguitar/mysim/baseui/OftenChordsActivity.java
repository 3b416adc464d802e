/*
 * Shows the activity_often_chords layout, binds it with ButterKnife and titles the top bar with
 * the often-chords string. The class has no other logic.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.callenia.mguitar.R;

public class OftenChordsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_often_chords);
        ButterKnife.bind(this);
        setTopBarTitle(getString(R.string.act_main_often_chords));
        setTopBarState(false,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
