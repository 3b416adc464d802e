/*
 * Runnable wrapper that calls MetroActivity.hideKeyboard when run, so the call can be passed
 * wherever a Runnable is accepted.
 */
package com.callenia.mguitar.mysim.baseui.metro;

/**
 * Its only effect is hiding the soft keyboard.
 */
class HideKeyboardRunnable implements Runnable {
    private final MetroActivity activity;

    HideKeyboardRunnable(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
