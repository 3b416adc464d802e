/*
 * On the Done action, parses and clamps the typed tempo into activity.bpm. It then sets the
 * service tick interval from that tempo and calls updateTempo and hideKeyboard on the activity.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/*
 * Applies the typed BPM, clamped to the allowed range, when the user presses Done.
 * */

class BpmEditorActionListener implements TextView.OnEditorActionListener {
    private final MetroActivity activity;

    BpmEditorActionListener(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            try {
                // Text that does not parse, such as an empty field, falls back to minBpm.
                activity.bpm = Integer.parseInt(activity.act_metro_bpm.getText().toString());
            } catch (Exception exc) {
                activity.bpm = activity.minBpm;
            }
            if (activity.bpm < activity.minBpm)
                activity.bpm = activity.minBpm;
            if (activity.bpm > activity.maxBpm)
                activity.bpm = activity.maxBpm;

            // One beat lasts 60000 ms divided by the BPM, so 72 BPM gives 833 ms after integer
            // division.
            MetroService.tickIntervalMs = (int) (60000 / activity.bpm);
            activity.updateTempo();
            activity.hideKeyboard();
            // Returning true consumes Done; every other action returns false, so the default
            // handling runs.
            return true;
        } else {
            return false;
        }
    }
}
