/*
 * Adapts both OkHttp outcomes to exactly one ResponseCallback.onResponse call per request, so
 * callers never handle OkHttp types.
 */
package cn.net.dalralor.adsdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns an OkHttp answer into an ApiResponse. Runs on an OkHttp thread.
 */
public class OkHttpCallback implements Callback {
    public final ResponseCallback callback;

    public OkHttpCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Connection failures and cancellations arrive here and become an error response with code
        // 0.
        callback.onResponse(new ApiResponse(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiResponse result;
        // try-with-resources closes the body after reading, which releases the connection;
        // string() reads the whole body into memory.
        try (ResponseBody body = response.body()) {
            result = new ApiResponse(response.code(), body != null ? body.string() : null);
        } catch (IOException e) {
            result = new ApiResponse(e);
        }
        callback.onResponse(result);
    }
}
