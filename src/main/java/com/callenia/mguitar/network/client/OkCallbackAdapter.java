/*
 * Bridges OkHttp's asynchronous Callback to a ResponseCallback: transport errors, non-2xx statuses
 * and JSON parse errors become failures, and other responses become the body string or a Gson
 * object of the callback's resolved type. Each outcome is handed to HttpClient, which posts it to
 * the main thread.
 */
package com.callenia.mguitar.network.client;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adapter of okhttp's Callback
 *
 */

class OkCallbackAdapter implements Callback {

    final HttpClient owner;
    final Request request;
    final HttpClient.ResponseCallback callback;

    OkCallbackAdapter(HttpClient owner, Request request, HttpClient.ResponseCallback callback) {

        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.notifyFailure(request, e, callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        try {
            String body = response.body().string();
            // An error status is a failure, whatever its body holds.
            if (!response.isSuccessful()) {
                // The body is read before the status check, so it is consumed even when a status
                // such as 404 turns this into an IOException with the message "HTTP 404".
                throw new IOException("HTTP " + response.code());
            }

            // quick check if user only wants string
            if (this.callback.responseType == String.class) {
                owner.notifySuccess(body, callback);
            } else {

                Object obj = owner.gson.fromJson(body, callback.responseType);

                owner.notifySuccess(obj, callback);
            }
        } catch (IOException ie) {
            // Failures here report response.request(), while transport failures in onFailure
            // report the request the adapter was built with.
            owner.notifyFailure(response.request(), ie, callback);
        } catch (JsonParseException e) {
            owner.notifyFailure(response.request(), e, callback);
        }

    }
}
