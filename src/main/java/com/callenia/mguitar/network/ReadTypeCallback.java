/*
 * Callback for plain form posts from PacketSender.sendForm: on success it reads the packet type
 * and discards it, so the response body goes nowhere, and failures are ignored.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.network.client.SimpleResponseCallback;

import okhttp3.Request;

/**
 * Serves <strong> mysim网络交互 </strong>
 *
 */

final class ReadTypeCallback extends SimpleResponseCallback<String> {

    final ParamPacket packet;

    ReadTypeCallback(ParamPacket packet) { this.packet = packet; }

    @Override
    public void onSuccess(String response) {
        // 只读取请求类型，响应结果不做处理
        packet.getType();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Request request, Exception error) {

    }

}
