/*
 * Holds no fields or state; an instance carries nothing beyond its type.
 */
package com.callenia.mguitar.ads.event;

public class AnalyzerErrorEvent {
    // empty
    public AnalyzerErrorEvent() {}
}
