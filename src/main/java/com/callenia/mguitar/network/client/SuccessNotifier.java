/*
 * Runnable that notifySuccess posts to the main looper; it passes the String or Gson-parsed result
 * to onSuccess through a raw, unchecked call, then calls onStart.
 */
package com.callenia.mguitar.network.client;

/**
 * Delivers a parsed response to its callback
 *
 */

@SuppressWarnings("unchecked")
class SuccessNotifier implements Runnable {

    final HttpClient owner;
    final HttpClient.ResponseCallback callback;
    final Object result;

    SuccessNotifier(HttpClient owner, HttpClient.ResponseCallback callback, Object result) {
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
        callback.onStart();
    }
}
