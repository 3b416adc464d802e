/*
 * Fieldless marker object; a receiver learns everything from its type alone.
 */
package com.callenia.mguitar.ads.event;

public class UnlockEvent {
    public UnlockEvent() {}
}
