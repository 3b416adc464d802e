/*
 * Runnable that HttpClient.notifyFailure posts to the main-thread handler; when run it calls the
 * callback's onFailure with the request and error, then onStart.
 */
package com.callenia.mguitar.network.client;

import okhttp3.Request;

/**
 * Delivers a failed request to its callback
 *
 */

class FailureNotifier implements Runnable {

    final HttpClient owner;
    final HttpClient.ResponseCallback callback;
    final Request request;
    final Exception error;

    FailureNotifier(HttpClient owner, HttpClient.ResponseCallback callback, Request request, Exception error) {

        this.owner = owner;
        this.callback = callback;
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onFailure(request, error);
        // onStart comes after the outcome, in the same order SuccessNotifier uses.
        callback.onStart();
    }
}
