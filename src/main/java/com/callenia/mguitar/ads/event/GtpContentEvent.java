/*
 * Holds one content string and is the only event here whose payload setContent can replace after
 * construction.
 */
package com.callenia.mguitar.ads.event;

public class GtpContentEvent {

    private String content;

    public GtpContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
