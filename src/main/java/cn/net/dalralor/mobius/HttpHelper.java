/*
 * Sends the SDK's HTTP traffic through one lazily built OkHttpClient, always with enqueue, so no
 * method here blocks on the network. Each request gets its User-Agent header replaced and a tag
 * for its kind: img, event, get or post. Every URL first passes through standin, so setting the
 * standin.server property redirects all calls. Results reach the caller's ResponseCallback through
 * CallbackAdapter. If building or enqueuing throws, the callback is called at once on the calling
 * thread with an HttpResponse that wraps the exception.
 */
package cn.net.dalralor.mobius;

import com.google.gson.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpHelper {

    public static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls build only one client, which every request then
     * shares.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * With the system property standin.server set (e.g. "http://127.0.0.1:34567"), the request goes
     * to that base instead of the url's scheme://host[:port], keeping path and query.
     */
    public static String standin(String url) {
        String base = System.getProperty("standin.server");
        HttpUrl u = base == null ? null : HttpUrl.parse(url);
        return u == null ? url : base + u.encodedPath() + (u.encodedQuery() == null ? "" : "?" + u.encodedQuery());
    }

    public static void asyncGetSimple(String url, String userAgent, final ResponseCallback callback) {
        try {
            // A null userAgent makes OkHttp's addHeader throw, so the catch reports it through the
            // callback and no request is sent.
            Request request = new Request.Builder()
                    .url(standin(url))
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .tag("img")
                    .build();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet exception: ", e);
            // This failure callback runs synchronously, before asyncGetSimple returns.
            callback.onResponse(new HttpResponse(e));
        }
    }

    /**
     * Same as asyncGetSimple except for the event tag, which marks tracking traffic.
     */
    public static void asyncTrackEventByGet(String url, String userAgent, final ResponseCallback callback) {
        try {
            Request request = new Request.Builder()
                    .url(standin(url))
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .tag("event")
                    .build();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByGet " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByGet exception: ", e);
            callback.onResponse(new HttpResponse(e));
        }
    }

    /**
     * Same flow as asyncGetSimple, tagged get.
     */
    public static void asyncGet(String url, String userAgent, ResponseCallback callback) {
        try {
            Request request = new Request.Builder()
                    .url(standin(url))
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .tag("get")
                    .build();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncGet exception: ", e);
            callback.onResponse(new HttpResponse(e));
        }
    }

    public static void asyncPost(String url, String userAgent, RequestParams query, JsonObject body, ResponseCallback callback) {
        try {
            // query.toQueryString output is appended to url with nothing in between.
            String urlPost = String.format("%s%s", url, query.toQueryString());

            // The content type follows PayloadCodec.encryptEnabled. The JSON text goes through
            // PayloadCodec.encrypt, which returns it unchanged when that flag is off.
            RequestBody requestBody = RequestBody.create(MediaType.parse(CommonParams.getContentType()), PayloadCodec.encrypt(body.toString()));
            // The Content-Type header and the body's media type both come from getContentType, so
            // they match.
            Request request = new Request.Builder()
                    .url(standin(urlPost))
                    .addHeader("Content-Type", CommonParams.getContentType())
                    .post(requestBody)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .tag("post")
                    .build();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncPost " + urlPost);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug(HttpHelper.class, "AsyncPost exception：", e);
            // callback may be null here; the guard keeps the catch from throwing.
            if (callback != null) callback.onResponse(new HttpResponse(e));

        }
    }

    public static void asyncTrackEventByPost(String url, String userAgent, String contentType, String body, ResponseCallback callback) {
        // A null contentType defaults to JSON. This body is sent as given and does not pass
        // through PayloadCodec.
        if (contentType == null) {
            contentType = "application/json;charset=UTF-8";
        }
        try {
            RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), body);
            Request request = new Request.Builder()
                    .url(standin(url))
                    .addHeader("Content-Type", contentType)
                    .post(requestBody)
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .tag("event")
                    .build();
            CallbackAdapter adapter = new CallbackAdapter(callback);
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByPost " + url);
            getClient().newCall(request).enqueue(adapter);
        } catch (Throwable e) {
            if (Logger.isEnabled()) Logger.debug("NxAd", "AsyncTrackEventByPost exception：", e);
            if (callback != null) callback.onResponse(new HttpResponse(e));
        }
    }
}
