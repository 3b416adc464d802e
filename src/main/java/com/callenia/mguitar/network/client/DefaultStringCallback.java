/*
 * Fallback that enqueue uses when no callback is given; its String type argument skips Gson
 * parsing, and both outcomes are ignored.
 */
package com.callenia.mguitar.network.client;

import okhttp3.Request;

class DefaultStringCallback extends HttpClient.ResponseCallback<String> {

    final HttpClient owner;

    DefaultStringCallback(HttpClient owner){
        this.owner = owner;
    }
    @Override
    public void onSuccess(String response) {
        // do nothing
    }

    @Override
    public void onFailure(Request request, Exception error) {
        // do nothing
    }
}
