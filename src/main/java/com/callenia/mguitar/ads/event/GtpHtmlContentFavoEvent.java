/*
 * Event object holding one mutable title string that is shared by reference between sender and
 * receiver, with no copying.
 */
package com.callenia.mguitar.ads.event;

/**
 * The title can be changed after construction; no null check is made.
 */
public class GtpHtmlContentFavoEvent {
    private String title;

    public GtpHtmlContentFavoEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
