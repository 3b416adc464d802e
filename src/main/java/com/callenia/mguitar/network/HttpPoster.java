/*
 * Sends a JSON object as a POST body with OkHttp, blocks until the response arrives, then reads
 * and discards its body. postInBackground moves that blocking call onto a new thread through
 * PostTask, which builds the JSON and calls postJson.
 */
package com.callenia.mguitar.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 同步发送JSON数据，响应内容被读取后丢弃
 *
 */

public class HttpPoster {
    private void postInBackground() {
        new Thread(new PostTask(this)).start();
    }

    final void postJson(String url, JSONObject json) {
        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            OkHttpClient client = new OkHttpClient();
            RequestBody requestBody = RequestBody.create(mediaType, json + "");
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = client.newCall(request);
            // execute() blocks the calling thread, so this cannot run on the Android main thread;
            // an IOException is only printed.
            Response response = call.execute();
            response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
