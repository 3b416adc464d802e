/*
 * A TextWatcher that, after every edit of a WebFragment's code box, compares the whole text with
 * the fragment's stored reply word and calls unlockPage on a match.
 */
package com.callenia.mguitar.mysim.baseui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the code box of the web tab's QR panel. The page unlocks as soon as the typed text equals
 * the reply word of the last QrCodeEvent, the same exact comparison the confirm button makes.
 * Nothing happens before a QrCodeEvent has arrived, and empty text never unlocks.
 */
class BrowserEditWatcher implements TextWatcher {
    /**
     * The fragment's qrCodeInfo field is read afresh at every edit, not copied when the watcher is
     * built.
     */
    final WebFragment fragment;

    BrowserEditWatcher(WebFragment fragment) {
        this.fragment = fragment;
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
        // The null check comes first because qrCodeInfo is unset until an event arrives. equals is
        // case-sensitive, so "abc" does not match a reply word "ABC".
        if (fragment.qrCodeInfo != null && input_code.length() > 0 && input_code.equals(fragment.qrCodeInfo.getReplyWord())) {
            fragment.unlockPage();
        }
    }
}
