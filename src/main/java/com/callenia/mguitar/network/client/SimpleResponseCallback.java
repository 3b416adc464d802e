/*
 * Base for the app's callbacks; subclasses pass a concrete type argument so that ResponseCallback
 * can resolve the response type.
 */
package com.callenia.mguitar.network.client;

import okhttp3.Request;

public abstract class SimpleResponseCallback<T> extends HttpClient.ResponseCallback<T>{

    @Override
    public void onBeforeRequest(Request request) {
        super.onBeforeRequest(request);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
