/*
 * Holds the URL, request parameters and numeric type of one request; PacketSender checks it with
 * isValid before sending, and callbacks read the type to route the response.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.network.client.HttpClient;

/**
 * httpclient请求数据的封装
 *
 *
 */

public class ParamPacket {

    private HttpClient.NameValue[] params;
    private String url;
    private int type = 0;

    public ParamPacket(String url, HttpClient.NameValue[] params, int type){
        this.params = params;
        this.url = url;
        this.type = type;
    }

    public boolean isValid(){
        // An empty params array passes, while an empty URL or the default type 0 fails, so a
        // packet of type 0 is never sent by PacketSender.
        if (params == null || url == null || "".equals(url) || type == 0){
            return false;
        }
        return true;
    }

    public int getType() {
        return type;
    }

    public HttpClient.NameValue[] getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public void setParams(HttpClient.NameValue[] params) {
        this.params = params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
