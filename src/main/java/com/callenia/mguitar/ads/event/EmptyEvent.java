package com.callenia.mguitar.ads.event;

/**
 * No data; the receiver reacts to the event type alone.
 */
public class EmptyEvent {
    // empty
    public EmptyEvent() {}
}
