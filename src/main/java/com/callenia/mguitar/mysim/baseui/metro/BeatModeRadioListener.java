/*
 * Maps the checked radio button on the metronome screen to a sound mode in the static
 * MetroService.beatMode, which the beat loop reads on every tick. The five buttons give modes 0 to
 * 4 in order, and any other id leaves the mode unchanged.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.widget.RadioGroup;

import com.callenia.mguitar.R;

class BeatModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final MetroActivity activity;

    BeatModeRadioListener(MetroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.act_metro_rb1:
                MetroService.beatMode = 0;
                break;
            case R.id.act_metro_rb2:
                MetroService.beatMode = 1;
                break;
            case R.id.act_metro_rb3:
                MetroService.beatMode = 2;
                break;
            case R.id.act_metro_rb4:
                MetroService.beatMode = 3;
                break;
            case R.id.act_metro_rb5:
                MetroService.beatMode = 4;
                break;
            default:
                break;
        }
    }
}
