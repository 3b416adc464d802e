/*
 * Fieldless marker with no state; receivers can tell it apart only by its type.
 */
package com.callenia.mguitar.ads.event;

public class ItemErrorEvent {
    public ItemErrorEvent() {}
}
