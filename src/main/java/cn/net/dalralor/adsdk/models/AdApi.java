/*
 * Builds asynchronous GET requests for an ad backend: each public method fills an HttpParams with
 * query values and passes a path to asyncGet. asyncGet joins a base URL, the path and the query
 * string, then enqueues the call on the instance's OkHttpClient. The base URL is the
 * standin.server system property with "/api" added when that property is set, and a fixed host
 * otherwise. Results and failures both reach the caller's ResponseCallback, wrapped by
 * OkHttpCallback or as an ApiResponse holding the thrown error. getInstance lazily creates one
 * shared instance.
 */
package cn.net.dalralor.adsdk.models;

import cn.net.dalralor.adsdk.ApiResponse;
import cn.net.dalralor.adsdk.DeviceIdentity;
import cn.net.dalralor.adsdk.HttpParams;
import cn.net.dalralor.adsdk.OkHttpCallback;
import cn.net.dalralor.adsdk.ResponseCallback;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Issues GET requests to the ad backend. Every call is asynchronous and answers through a
 * ResponseCallback.
 */
public class AdApi {
    public static final String AD_EVENT_PATH = "/ad/event";
    public static final String MEDIA_CONFIG_PATH = "/media/config";
    public static final String PLACE_CONFIG_PATH = "/media/place/config";
    public static final String PLACE_ID_KEY = "placeId";
    public static final String INFO_KEY = "info";
    public static final String UDID_KEY = "udid";

    public static AdApi instance;

    public static final String ADX_ID_KEY = "adxId";
    public static final String TYPE_KEY = "type";

    public OkHttpClient httpClient;

    public AdApi() {
        httpClient = new OkHttpClient();
    }

    /**
     * The query string is appended right after the path, so HttpParams.toQueryString must supply
     * its own leading separator. A failure while building or enqueueing reaches the callback as an
     * ApiResponse instead of being thrown.
     */
    private void asyncGet(String path, HttpParams httpParams, ResponseCallback callback) {
        try {
            String standIn = System.getProperty("standin.server");
            // With the property set to a host H, the URL becomes H + "/api" + path + query; when
            // it is unset, the fixed backend root is used in its place.
            String url = String.format("%s%s%s", standIn != null ? standIn + "/api" : "https://ads.example/api", path, httpParams.toQueryString());
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            OkHttpCallback okHttpCallback = new OkHttpCallback(callback);
            if (NxLog.isEnabled()) {
                NxLog.logDebug("NxAdSDK", "asyncGet " + url);
            }
            httpClient.newCall(request).enqueue(okHttpCallback);
        } catch (Throwable t) {
            if (NxLog.isEnabled()) {
                NxLog.logDebug("NxAdSDK", "asyncGet exception: ", t);
            }
            callback.onResponse(new ApiResponse(t));
        }
    }

    public void fetchPlaceConfig(String placeId, ResponseCallback callback) {
        HttpParams params = new HttpParams();
        params.put(PLACE_ID_KEY, placeId);
        // Encoded with the one-argument URLEncoder.encode, which uses the platform default
        // charset; placeId is added unencoded.
        params.put(UDID_KEY, URLEncoder.encode(DeviceIdentity.getInstance().getEncodedInfo()));

        asyncGet(PLACE_CONFIG_PATH, params, callback);
    }

    /**
     * Synchronized so that concurrent first calls through this method create only one AdApi.
     */
    public static synchronized AdApi getInstance() {
        if (instance == null) {
            instance = new AdApi();
        }

        return instance;
    }

    public void fetchMediaConfig(ResponseCallback callback) {
        HttpParams params = new HttpParams();

        params.put(UDID_KEY, URLEncoder.encode(DeviceIdentity.getInstance().getEncodedInfo()));
        asyncGet(MEDIA_CONFIG_PATH, params, callback);
    }

    public void reportAdEvent(int type, String placeId, String adxId, String info, ResponseCallback callback) {
        HttpParams params = new HttpParams();

        // Unlike the config fetches, no udid is sent, and these values are put without URL
        // encoding at this level.
        params.put(TYPE_KEY, type);
        params.put(PLACE_ID_KEY, placeId);
        params.put(ADX_ID_KEY, adxId);
        params.put(INFO_KEY, info);

        asyncGet(AD_EVENT_PATH, params, callback);
    }

}
