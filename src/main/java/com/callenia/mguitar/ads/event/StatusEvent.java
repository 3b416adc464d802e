/*
 * Wraps a status string and fixes success at construction: it is true only for an exact,
 * case-sensitive "success". A null status throws NullPointerException.
 */
package com.callenia.mguitar.ads.event;

public class StatusEvent {
    private String status;
    private boolean success;

    public StatusEvent(String status) {
        this.status = status;
        this.success = status.equals("success");
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }
}
