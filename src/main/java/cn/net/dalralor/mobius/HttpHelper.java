package cn.net.dalralor.mobius;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * All requests share one lazily created OkHttpClient and run asynchronously. Errors thrown while
 * building a request go to the callback.
 */
public class HttpHelper {

    public static OkHttpClient client;

    /**
     * Synchronized so concurrent first calls share one client and its connection pool.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * The tags "img", "event", "get" and "post" separate request kinds on the shared client.
     */
    public static void asyncGetSimple(String url, String userAgent, final ResponseCallback callback) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .a("User-Agent", userAgent)
                    .tag("img")
                    .a();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet exception: ", e);
            // The callback must not be null; the GET variants call it here without a check.
            callback.onError(new HttpResponse(e));
        }
    }

    public static void asyncTrackEventByGet(String url, String userAgent, final ResponseCallback callback) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .a("User-Agent", userAgent)
                    .tag("event")
                    .a();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByGet " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByGet exception: ", e);
            callback.onError(new HttpResponse(e));
        }
    }

    public static void asyncGet(String url, String userAgent, ResponseCallback callback) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .removeHeader("User-Agent")
                    .a("User-Agent", userAgent)
                    .tag("get")
                    .a();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet exception: ", e);
            callback.onError(new HttpResponse(e));
        }
    }

    public static void asyncPost(String url, String userAgent, RequestParams query, JsonObject body, ResponseCallback callback) {
        try {
            // The query string is appended with nothing in between, so it must carry its own
            // leading separator.
            String urlPost = String.format("%s%s", url, query.toQueryString());

            // The content type follows PayloadCodec.encryptEnabled. The JSON text goes through
            // PayloadCodec.decrypt, which returns it unchanged when that flag is off.
            RequestBody requestBody = RequestBody.create(MediaType.a(CommonParams.getContentType()), PayloadCodec.decrypt(body.toString()));
            Request request = new Request.Builder()
                    .url(urlPost)
                    .a("Content-Type", CommonParams.getContentType())
                    .c(requestBody)
                    .removeHeader("User-Agent")
                    .a("User-Agent", userAgent)
                    .tag("post")
                    .a();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncPost " + urlPost);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug(HttpHelper.class, "AsyncPost exception：", e);
            // Only the POST variants null-check the callback.
            if (callback != null) callback.onError(new HttpResponse(e));

        }
    }

    public static void asyncTrackEventByPost(String url, String userAgent, String contentType, String body, ResponseCallback callback) {
        // A null content type defaults to JSON in UTF-8. The body string is sent as given.
        if (contentType == null) {
            contentType = "application/json;charset=UTF-8";
        }
        try {
            RequestBody requestBody = RequestBody.create(MediaType.a(contentType), body);
            Request request = new Request.Builder()
                    .url(url)
                    .a("Content-Type", contentType)
                    .c(requestBody)
                    .removeHeader("User-Agent")
                    .a("User-Agent", userAgent)
                    .tag("event")
                    .a();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByPost " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByPost exception：", e);
            if (callback != null) callback.onError(new HttpResponse(e));
        }
    }
}
