/*
 * Stateless marker carrying no data; its class alone is the message.
 */
package com.callenia.mguitar.ads.event;

public class NoContentEvent {
    // empty
    public NoContentEvent() {}
}
