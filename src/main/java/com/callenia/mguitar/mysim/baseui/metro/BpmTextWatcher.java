/*
 * Keeps activity.bpm in step with the BPM field as the user types. Each parsed value is clamped to
 * the range minBpm to maxBpm. Unlike the Done handler, it changes neither the tick interval nor
 * the screen.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.text.Editable;
import android.text.TextWatcher;

class BpmTextWatcher implements TextWatcher {

    private final MetroActivity activity;

    BpmTextWatcher(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Blank or non-numeric text becomes minBpm, and a number above maxBpm becomes maxBpm.
            activity.bpm = Integer.parseInt(activity.act_metro_bpm.getText().toString());
        } catch (Exception exc) {
            activity.bpm = activity.minBpm;
        }
        if (activity.bpm < activity.minBpm)
            activity.bpm = activity.minBpm;
        if (activity.bpm > activity.maxBpm)
            activity.bpm = activity.maxBpm;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
