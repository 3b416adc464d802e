/*
 * Builds a new ParamPacket with one fixed name-value pair, a fixed URL string and type 1 on each
 * call; the context argument is not read.
 */
package com.callenia.mguitar.network;

import android.content.Context;

import com.callenia.mguitar.network.client.HttpClient;

/**
 * 创建请求对象的工具类
 *
 */

public class PacketBuilder {

    public static ParamPacket createPacket(Context context){

        HttpClient.NameValue[] params = {
                new HttpClient.NameValue("001","002")
        };

        return new ParamPacket("003",params, 1);
    }

}
