package cn.net.dalralor.adsdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns an OkHttp answer into an ApiResponse2. Runs on an OkHttp thread.
 */
public class OkHttpCallback implements Callback {
    public final ResponseCallback2 callback;

    public OkHttpCallback(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onResponse(new ApiResponse2(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiResponse2 result;
        try (ResponseBody body = response.body()) {
            result = new ApiResponse2(response.code(), body != null ? body.string() : null);
        } catch (IOException e) {
            result = new ApiResponse2(e);
        }
        callback.onResponse(result);
    }
}
