/*
 * Forwards the raw response of a request whose packet has type 144 to the default EventBus as a
 * QrCodeEvent; responses of any other type and all failures are dropped.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.ads.event.QrCodeEvent;
import com.callenia.mguitar.network.client.SimpleResponseCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

/**
 * Class Des:
 * <p>
 * 类型为144的响应通过EventBus发送
 *
 */

final class EventBusCallback extends SimpleResponseCallback<String> {

    final ParamPacket packet;

    EventBusCallback(ParamPacket packet) { this.packet = packet; }

    @Override
    public void onSuccess(String response) {
        int type = packet.getType();

        // Any other type, including those PacketDispatchCallback routes, is ignored here.
        if (type == 144){
            EventBus.getDefault().post(new QrCodeEvent(response));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Request request, Exception error) {

    }
}
