package com.callenia.mguitar.mysim.baseui.metro;

/**
 * Its only effect is hiding the soft keyboard.
 */
class ActivityRefreshRunnable implements Runnable {
    private final MetroActivity activity;

    ActivityRefreshRunnable(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
