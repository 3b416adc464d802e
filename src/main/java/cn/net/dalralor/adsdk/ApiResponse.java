/*
 * Immutable result that OkHttpCallback builds in one of two forms: a status and body, or a
 * throwable with code 0 and no body.
 */
package cn.net.dalralor.adsdk;

/**
 * The outcome of one backend request: the HTTP status and body, or the error that stopped it.
 */
public class ApiResponse {
    public final int code;
    public final String body;
    public final Throwable error;

    public ApiResponse(Throwable error) {
        this.code = 0;
        this.body = null;
        this.error = error;
    }

    public ApiResponse(int code, String body) {
        this.code = code;
        this.body = body;
        this.error = null;
    }

    public boolean isSuccess() {
        // Any 2xx counts, e.g. 204; a 304, or an error response with its code 0, does not.
        return error == null && code >= 200 && code < 300;
    }

    public String getBody() {
        return body;
    }

    public String getMessage() {
        // For a failed exchange this is the throwable's toString; otherwise "HTTP " and the
        // status, e.g. "HTTP 404".
        return error != null ? String.valueOf(error) : "HTTP " + code;
    }
}
