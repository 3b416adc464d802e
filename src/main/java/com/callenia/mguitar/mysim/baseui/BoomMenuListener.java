/*
 * Turns a tap on MainActivity's boom menu into an Intent for one of five tool screens and starts
 * it from that activity. The other OnBoomListener callbacks are empty, and indexes outside 0 to 4
 * fall to the default branch and do nothing.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarChooseActivity;
import com.callenia.mguitar.mysim.baseui.metro.MetroActivity;
import com.callenia.mguitar.mysim.simpletuner.GuitarTunerActivity;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.OnBoomListener;

/**
 * Tools menu of MainActivity. The index is the order in which setupBoomMenu adds the buttons:
 * query chords, metronome, common chords, tuner, local tabs.
 */
class BoomMenuListener implements OnBoomListener {
    /**
     * Serves both as the Intent's Context and as the activity that starts the screen.
     */
    final MainActivity activity;

    BoomMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(int index, BoomButton boomButton) {
        // The cases must follow the order in which the buttons were added; reordering the menu
        // without changing this switch opens the wrong screen.
        switch (index) {
            case 0:
                activity.startActivity(new Intent(activity, QueryChordsActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, MetroActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, OftenChordsActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, GuitarTunerActivity.class));
                break;
            case 4:
                activity.startActivity(new Intent(activity, GuitarChooseActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The remaining callbacks are required by OnBoomListener and do nothing here.
     */
    @Override
    public void onBackgroundClick() {

    }

    @Override
    public void onBoomWillHide() {

    }

    @Override
    public void onBoomDidHide() {

    }

    @Override
    public void onBoomWillShow() {

    }

    @Override
    public void onBoomDidShow() {

    }
}
