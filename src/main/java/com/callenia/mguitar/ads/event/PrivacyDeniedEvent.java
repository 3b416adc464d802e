/*
 * Stateless marker with no fields; receivers act on its type alone.
 */
package com.callenia.mguitar.ads.event;

public class PrivacyDeniedEvent {
    // empty
    public PrivacyDeniedEvent() {}
}
