/*
 * Immutable event carrying two ints that are set once in the constructor; neither value is
 * range-checked.
 */
package com.callenia.mguitar.ads.event;

/**
 * One metronome tick: the beat number within the bar (1 first) and the sound mode to play.
 */
public class BeatTickEvent {
    private int beat;
    private int sound;

    public BeatTickEvent(int beat, int sound) {
        this.beat = beat;
        this.sound = sound;
    }

    public int getBeat() {
        return beat;
    }

    public int getSound() {
        return sound;
    }
}
