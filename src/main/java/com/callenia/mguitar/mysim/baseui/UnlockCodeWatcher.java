/*
 * Watches the lock screen's code field and calls LockActivity.unlock from afterTextChanged, so a
 * matching code unlocks without pressing confirm.
 */
package com.callenia.mguitar.mysim.baseui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Unlocks as soon as the typed code equals the reply word of the lock info, the same exact
 * comparison the confirm button makes. Empty text never unlocks.
 */
class UnlockCodeWatcher implements TextWatcher {
    final LockActivity activity;

    UnlockCodeWatcher(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String input_code = s.toString();
        // Nothing happens while lockInfo is null. The whole text is rechecked after every edit, so
        // typing, deleting or pasting all reach the same comparison.
        if (activity.lockInfo != null && input_code.length() > 0 && input_code.equals(activity.lockInfo.getReplyWord())) {
            activity.unlock();
        }
    }
}
