/*
 * Entry points that check a ParamPacket and hand its URL and params to one of HttpClient's static
 * request methods, each paired with a callback that decides what becomes of the response. A failed
 * check only logs and returns, so nothing is sent and no callback runs.
 */
package com.callenia.mguitar.network;

import android.content.Context;

import com.callenia.mguitar.network.client.HttpClient;
import com.callenia.mguitar.utils.Logger;

public class PacketSender {

    private static final String TAG = "PacketSender";

    /**
     * 带http-header的GET请求，响应的字符串结果不会回传
     * 只校验header参数包
     */
    public static void sendWithHeaders(Context context,ParamPacket headerPacket,ParamPacket packet)
    {
        // Only the header packet is checked; packet still needs a non-null URL and params, because
        // executeGetWithHeaders iterates the params array.
        if (!headerPacket.isValid()){
            Logger.debug(TAG, "ParamPacket illegal, post request fail!");
            return;
        }

        HttpClient.getWithHeaders(context, packet.getUrl(), headerPacket.getParams(), packet.getParams(), new SilentCallback());

    }

    /**
     * GET请求，响应结果通过EventBus发送
     */
    public static void sendGet(Context context, ParamPacket packet)
    {
        if (!packet.isValid()){
            Logger.debug(TAG, "ParamPacket illegal, post request fail!");
            return;
        }

        // isValid guarantees non-null params, which executeGet iterates to build the query string.
        HttpClient.get(context, packet.getUrl(),packet.getParams(), new EventBusCallback(packet));

    }


    /**
     * 带签名字段的表单数据请求
     */
    public static void sendSigned(Context context, ParamPacket packet){

        if (!packet.isValid()){
            Logger.debug(TAG, "ParamPacket illegal, post request fail!");
            return;
        }

        // The packet's type later selects the SongEventDispatcher route in PacketDispatchCallback.
        HttpClient.postSigned(context, packet.getUrl(), packet.getParams(), new PacketDispatchCallback(packet));
    }

    public static void sendFormWithHeaders(Context context, ParamPacket headerPacket, ParamPacket packet) {

        // Only packet is checked; headerPacket's params must be non-null, because buildRequest
        // adds each pair as a header.
        if (!packet.isValid()){
            Logger.debug(TAG, "ParamPacket illegal, post request fail!");
            return;
        }


        HttpClient.postFormWithHeaders(context, packet.getUrl(), headerPacket.getParams(), packet.getParams(), new NoOpCallback());
    }

    public static void sendForm(Context context,ParamPacket packet){
        if (!packet.isValid()){
            Logger.debug(TAG, "ParamPacket illegal, post request fail!");
            return;
        }

        HttpClient.postForm(context, packet.getUrl(), packet.getParams(), new ReadTypeCallback(packet));
    }
}
