/*
 * Callback for GET requests with headers from PacketSender.sendWithHeaders; both outcomes are
 * ignored and onStart only defers to its parent.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.network.client.SimpleResponseCallback;

import okhttp3.Request;

/**
 * 带header的GET请求的回调，响应结果不做处理
 *
 */

final class SilentCallback extends SimpleResponseCallback<String> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Request request, Exception error) {

    }




}
