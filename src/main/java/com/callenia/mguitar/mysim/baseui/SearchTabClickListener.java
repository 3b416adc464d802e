/*
 * Passes debounced clicks to MainActivity.onImgBtnClicked with the clicked view. The
 * MainActivity_ViewBinding reference is only stored, and a null activity makes doClick throw
 * NullPointerException.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * One of several bindings that all route to MainActivity.onImgBtnClicked, which tells them apart
 * by view.
 */
class SearchTabClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    SearchTabClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onImgBtnClicked(view);
    }
}
