/*
 * Bridges OkHttp's two callbacks to a single ResponseCallback: a network failure becomes an
 * HttpResponse with code -1, and a reply carries its code and body bytes.
 */
package cn.net.dalralor.mobius;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands an OkHttp result to a ResponseCallback as an HttpResponse, on OkHttp's thread. Failures and
 * replies both arrive through ResponseCallback.onResponse; a null callback drops the result.
 */
public class CallbackAdapter implements Callback {

    private final ResponseCallback callback;

    public CallbackAdapter(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onResponse(new HttpResponse(e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        HttpResponse result;
        // try-with-resources closes the body even when reading it fails, which frees the
        // connection; a read failure is then reported like a network failure.
        try (ResponseBody body = response.body()) {
            // Every code goes through here, 4xx and 5xx included; HttpResponse decides whether the
            // result is OK or FAILED.
            result = new HttpResponse(response.code(), body != null ? body.bytes() : null);
        } catch (Throwable e) {
            result = new HttpResponse(e);
        }
        // The callback runs outside the try, so an exception it throws is not turned into a
        // failure response.
        if (callback != null) {
            callback.onResponse(result);
        }
    }
}
