/*
 * Turns a JSON text into QR-related settings once, in the constructor, and then exposes them
 * through getters only. The fields are read from a nested "information" object via
 * JsonFieldReader, and each lookup is given an empty-string fallback argument. Two of the strings
 * become booleans and the other four are kept as read.
 */
package com.callenia.mguitar.ads.event;

import org.json.JSONException;
import org.json.JSONObject;

import com.callenia.mguitar.utils.JsonFieldReader;

public class QrCodeEvent {
    private boolean isOpen = false; // 公众号功能可用
    private boolean showGtp = false;
    private String qrImgUrl; // 要显示的二维码图片链接
    private String qrName; // 公众号名称
    private String keyWord; // 要关注的关键词
    private String replyWord; // 收到回复的关键词

    public QrCodeEvent(String json) {
        try {
            // {
            // "information":{
            // "openFlag": "true",
            // "showGtp": "false",
            // "qrImgUrl":"...",
            // "qrName":"...",
            // "keyWord":"...",
            // "replyWord":"..."
            // }
            // }
            JSONObject object = new JSONObject(json);
            object = JsonFieldReader.getJsonObject(object, "information", "");
            String openFlag = JsonFieldReader.getString(object, "openFlag", "");
            String showGtpFlag = JsonFieldReader.getString(object, "showGtp", "");

            // Only the exact lowercase string "false" turns a flag off. "true", "False", "0" or an
            // empty value all leave it on.
            if (openFlag.equals("false")) {
                isOpen = false;
            } else {
                isOpen = true; // 默认可用
            }
            if (showGtpFlag.equals("false")) {
                showGtp = false;
            } else {
                showGtp = true; // 默认可用
            }

            qrImgUrl = JsonFieldReader.getString(object, "qrImgUrl", "");
            qrName = JsonFieldReader.getString(object, "qrName", "");
            keyWord = JsonFieldReader.getString(object, "keyWord", "");
            replyWord = JsonFieldReader.getString(object, "replyWord", "");

        } catch (JSONException e) {
            // A malformed document is only logged here, so the object is still built. Fields not
            // yet assigned keep their defaults: both flags false and the four strings null.
            e.printStackTrace();
        }
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getQrImgUrl() {
        return qrImgUrl;
    }

    public String getQrName() {
        return qrName;
    }

    public String getReplyWord() {
        return replyWord;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isShowGtp() {
        return showGtp;
    }
}
