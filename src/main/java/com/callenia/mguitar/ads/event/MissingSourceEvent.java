/*
 * Stateless marker whose meaning lies entirely in its class.
 */
package com.callenia.mguitar.ads.event;

public class MissingSourceEvent {
    // empty
    public MissingSourceEvent() {}
}
