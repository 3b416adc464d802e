/*
 * Forwards the top navigation bar's back, search and menu taps to the owning BaseActivity; back
 * finishes the activity directly instead of calling a handler on it.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.mysim.myviews.TopNvgBar2;

class ActivityTopBarListener implements TopNvgBar2.MyOnClickListener {
    final BaseActivity activity;

    ActivityTopBarListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        this.activity.finish();
    }

    @Override
    public void onSearchClick() {
        this.activity.onSearchClick();
    }

    @Override
    public void onMenuClick() {
        this.activity.onMenuClick();
    }
}
