/*
 * Carries the result message of a favorite action, with its success flag worked out once, when the
 * event is made, and never recomputed.
 */
package com.callenia.mguitar.ads.event;

public class FavoriteActivityEvent {
    private String result;
    private boolean success;

    public FavoriteActivityEvent(String result) {
        this.result = result;
        // True only for the exact, case-sensitive "success"; a null result throws
        // NullPointerException.
        this.success = result.equals("success");
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
