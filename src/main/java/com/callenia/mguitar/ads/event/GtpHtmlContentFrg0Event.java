/*
 * Event object wrapping one text string that either side can read or overwrite through the getter
 * and setter.
 */
package com.callenia.mguitar.ads.event;

/**
 * The text can be replaced after construction; null is stored unchecked.
 */
public class GtpHtmlContentFrg0Event {
    private String text;

    public GtpHtmlContentFrg0Event(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
