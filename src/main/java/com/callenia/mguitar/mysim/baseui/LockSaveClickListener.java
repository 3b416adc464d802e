/*
 * Holds the activity and its binding so that a save button tap can be forwarded to onConfirm,
 * which receives the tapped view. The binding is kept but not used here.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a save tap to LockActivity.onConfirm; the butterknife base filters rapid repeat
 * clicks.
 */
class LockSaveClickListener extends DebouncingOnClickListener {
    final LockActivity_ViewBinding binding;
    final LockActivity activity;

    LockSaveClickListener(LockActivity_ViewBinding binding, LockActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onConfirm(view);
    }
}
