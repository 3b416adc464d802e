/*
 * Immutable event carrying a reply string and a flag computed from it at construction; later reads
 * never re-check the text.
 */
package com.callenia.mguitar.ads.event;

public class FavoriteEvent {
    private String reply;
    private boolean success;

    public FavoriteEvent(String reply) {
        this.reply = reply;
        // Only the exact text "success" counts; a null reply throws NullPointerException.
        this.success = reply.equals("success");
    }

    public String getReply() {
        return reply;
    }

    public boolean isSuccess() {
        return success;
    }
}
