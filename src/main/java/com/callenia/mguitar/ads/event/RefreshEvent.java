/*
 * Stateless marker with no payload; only its class carries meaning.
 */
package com.callenia.mguitar.ads.event;

public class RefreshEvent {
    // empty
    public RefreshEvent() {}
}
