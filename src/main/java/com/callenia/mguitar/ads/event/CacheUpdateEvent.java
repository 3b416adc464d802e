/*
 * Fieldless signal object; only its type conveys meaning to a receiver.
 */
package com.callenia.mguitar.ads.event;

public class CacheUpdateEvent {
    // empty
    public CacheUpdateEvent() {}
}
