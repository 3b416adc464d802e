/*
 * Switches the metronome screen's play button to the pause image. Because it changes a view, it
 * has to run on the UI thread.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import com.callenia.mguitar.R;

class PauseIconRunnable implements Runnable {
    private final MetroActivity activity;

    PauseIconRunnable(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.act_metro_play.setImageResource(R.drawable.act_metro_pause);
    }
}
