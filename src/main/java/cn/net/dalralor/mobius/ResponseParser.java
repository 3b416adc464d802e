/*
 * Turns an OK HttpResponse into an object of the given class. The JSON body must have an integer
 * code of 0. Its data member is mapped by Gson, either directly or, when
 * PayloadCodec.encryptEnabled is set, after decrypting a string. A non-OK status, non-zero code,
 * missing field or parse error each gives null.
 */
package cn.net.dalralor.mobius;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ResponseParser {
    public static <T> T parseResponse(HttpResponse resp, Class clazz) {
        if (resp == null || resp.getStatus() != HttpResponse.ResponseStatus.OK) {
            return null;
        }
        try {
            JsonObject jsonObject = resp.getJson();
            int code = jsonObject.get("code").getAsInt();
            if (code != 0) {
                return null;
            }

            Gson gson = new Gson();
            JsonObject dataJson;
            if (PayloadCodec.encryptEnabled) {
                String data = jsonObject.get("data").getAsString();
                dataJson = gson.fromJson(PayloadCodec.decrypt(data), JsonObject.class);
            } else {
                dataJson = jsonObject.getAsJsonObject("data");
            }

            return (T) gson.fromJson(dataJson, clazz);

        } catch (Throwable e) {
            return null;
        }
    }
}
