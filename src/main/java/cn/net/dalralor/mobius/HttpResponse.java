/*
 * Immutable result value from the HTTP layer: one constructor records a received reply and the
 * other an exception, and the status is derived once from the code. Callers check getStatus before
 * reading the bytes or the JSON.
 */
package cn.net.dalralor.mobius;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Result of one HttpHelper request: the HTTP code and body bytes, or the exception that ended it.
 * The status is OK for a 2xx reply only.
 */
public class HttpResponse {

    public enum ResponseStatus {
        OK,
        FAILED
    }

    private final ResponseStatus status;
    private final int code;
    /**
     * The caller's array, not a copy; null for failures and for replies without a body.
     */
    private final byte[] bytes;
    private final Throwable exception;

    public HttpResponse(int code, byte[] bytes) {
        // Half-open range: 200 through 299 are OK, so 204 is OK even with no body, while 199 and
        // 304 are FAILED.
        this.status = code >= 200 && code < 300 ? ResponseStatus.OK : ResponseStatus.FAILED;
        this.code = code;
        this.bytes = bytes;
        this.exception = null;
    }

    /**
     * A request that failed before any reply: code -1, no body.
     */
    public HttpResponse(Throwable exception) {
        this.status = ResponseStatus.FAILED;
        this.code = -1;
        this.bytes = null;
        this.exception = exception;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * The body parsed as a JSON object; null without a body.
     */
    public JsonObject getJson() {
        if (bytes == null) {
            return null;
        }
        // Parsed again on every call. Empty text gives null, and a body that is not valid JSON or
        // not an object makes Gson throw.
        return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class);
    }
}
