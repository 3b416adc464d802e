/*
 * Process-wide OkHttp wrapper: its static request methods fetch the singleton, build a GET URL or
 * a form POST from NameValue pairs, and pass the request to enqueue. enqueue may rebase the URL,
 * lets the callback see the request, and runs it asynchronously through OkCallbackAdapter.
 * Outcomes arrive on an OkHttp thread and are reposted through mainHandler, so onSuccess and
 * onFailure run on the Android main thread. The callback's type argument, resolved when it is
 * constructed, decides whether the body is delivered as a String or parsed with Gson.
 */
package com.callenia.mguitar.network.client;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.callenia.mguitar.network.TagProvider;
import com.callenia.mguitar.cookie.cache.PersistentCookieCache;
import com.callenia.mguitar.cookie.cache.storage.MemoryCookieStorage;
import com.callenia.mguitar.mysim.network.okhttp.cookie.persistence.PersistentCookieStore;
import com.callenia.mguitar.utils.SecurityUtils;
import com.callenia.mguitar.utils.DeviceUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A HttpClient Helper Class.
 *
 */

public class HttpClient {

    /**
     * Created lazily by getInstance; volatile so the double-checked locking there publishes a
     * fully built instance.
     */
    private static volatile HttpClient instance;
    private static final String TAG = "HttpClient";

    /**
     * Dispatcher for send requests
     */
    private RequestSender sender = new RequestSender();

    /**
     * Callback interface for http requests
     *
     * @param <T> the type of response content
     */
    public static abstract class ResponseCallback<T> {

        /**
         * Resolved once per instance from the concrete subclass; OkCallbackAdapter compares it
         * with String.class to skip Gson.
         */
        Type responseType;

        public ResponseCallback() {
            // getClass() is the concrete subclass, e.g. EventBusCallback, whose generic superclass
            // SimpleResponseCallback<String> yields String.
            responseType = resolveTypeArgument(this.getClass());
        }

        /**
         * Called on the main thread by SuccessNotifier and FailureNotifier, after onSuccess or
         * onFailure.
         */
        public void onStart() {}

        /**
         * Called by enqueue on the caller's thread with the final request, after any rebasing and
         * before the call is queued.
         */
        public void onBeforeRequest(Request request) {}

        /**
         * called when the response has been read and parsed
         *
         * @param response response object (class is bound to generic parameter)
         */
        public abstract void onSuccess(T response);
        public abstract void onFailure(Request request, Exception error);

        /**
         * Get ResponseCallback's and parent's generic parameter's real type
         *
         * @param subClass subclass of callback class
         * @return generic parameter class type
         */
        @SuppressWarnings("unchecked")
        static Type resolveTypeArgument(Class<?> subClass) {
            // Only the direct superclass is inspected, so a subclass of an already concrete
            // callback sees a plain Class here and throws.
            final Type superClass = subClass.getGenericSuperclass();

            if (superClass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }

            // canonicalize returns a plain class such as String.class unchanged, so
            // OkCallbackAdapter's == check against String.class works.
            return $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        }

    }

    /**
     * Name-Value pair for key-value param
     */
    public static class NameValue {

        String name;
        String value;

        public NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    // default callback
    private final ResponseCallback<String> defaultCallback = new DefaultStringCallback(this);

    /**
     * Bound to the main looper, so notifySuccess and notifyFailure run callbacks on the UI thread.
     */
    private Handler mainHandler;
    private OkHttpClient client = new OkHttpClient();
    /**
     * OkCallbackAdapter reads this directly to parse responses that are not Strings.
     */
    Gson gson;

    private HttpClient(Context context){
        // Cookies go through a memory storage backed by a store built on the context; the cookie
        // jar is attached only when context is non-null.
        PersistentCookieCache cookieCache = new PersistentCookieCache(new MemoryCookieStorage(), new PersistentCookieStore(context));

        if (context != null) {
            client = new OkHttpClient.Builder().cookieJar(cookieCache).build();
        } else {
            client = new OkHttpClient.Builder().build();
        }

        this.mainHandler = new Handler(Looper.getMainLooper());

        gson = new Gson();
    }

    /**
     * 单例方法
     *
     * @param context
     * @return
     */
    public static HttpClient getInstance(Context context){
        // The unlocked check avoids synchronizing once the instance exists, and the locked check
        // stops two threads from building two. Only the first call's context configures the
        // client; later contexts are ignored.
        if (instance == null){
            synchronized (HttpClient.class) {
                if (instance == null){
                    instance = new HttpClient(context);
                }
            }
        }

        return instance;
    }

    public RequestSender getSender() {
        return this.sender;
    }

    /**
     * Sends http requests and handles responses
     */
    public class RequestSender {

        /**
         * buildSignedRequest places the m_p_w_d field ahead of the caller's params.
         */
        public void sendSigned(String url, NameValue[] params, ResponseCallback callback, Object tag) {
            Request request = buildSignedRequest(url, params, tag);
            enqueue(callback, request);
        }

        public void sendForm(String url,NameValue[]params,ResponseCallback callback,Object tag){
            Request request = buildFormRequest(url,params,tag);
            enqueue(callback,request);
        }

        /**
         * headers must be non-null, because buildRequest iterates it to add request headers.
         */
        public void sendWithHeaders(String url, NameValue[] headers, NameValue[] params, ResponseCallback callback, Object tag) {
            Request request = buildRequest(url, headers, params, tag);
            enqueue(callback, request);
        }
    }

    private String getSalt() {
        return "dy";
    }

    /**
     * Shared send path for every builder: it replaces a null callback, may rebase the URL, then
     * queues the call without blocking.
     */
    private void enqueue(ResponseCallback callback, Request request) {
        // defaultCallback ignores both outcomes, so OkCallbackAdapter never receives a null
        // callback.
        if (callback == null) {
            callback = defaultCallback;
        }

        // With the standin.server property set (e.g. "http://127.0.0.1:34567"), every request goes
        // to that base instead of the URL's scheme://host[:port], keeping path and query.
        if (System.getProperty("standin.server") != null) {
            request = request.newBuilder().url(rebase(request.url().toString())).build();
        }

        callback.onBeforeRequest(request);
        // Returns at once; OkCallbackAdapter runs on an OkHttp worker thread and reposts the
        // outcome to the main thread.
        client.newCall(request).enqueue(new OkCallbackAdapter(this, request, callback));
    }

    /**
     * The URL sent to the standin.server base when that property is set, keeping path and query;
     * else the URL as it is. Also for URLs the app fetches without this client (image notes).
     */
    public static String rebase(String url) {
        // Read on every call, so setting or clearing the property takes effect on the next
        // request.
        String standIn = System.getProperty("standin.server");
        HttpUrl parsed = HttpUrl.parse(url);
        // An unset property or an unparseable URL returns the input unchanged.
        if (standIn == null || parsed == null) {
            return url;
        }
        String query = parsed.encodedQuery();
        // Scheme, host, port and fragment are dropped: with the property set to base B, a URL with
        // path /a/b and query x=1 becomes B + "/a/b?x=1"; encodedPath always starts with a slash,
        // so a B ending in a slash yields a double slash.
        return standIn + parsed.encodedPath() + (query == null ? "" : "?" + query);
    }

    void notifyFailure(Request request, Exception error, ResponseCallback callback) {
        // Posting moves delivery off the OkHttp thread onto the main thread.
        mainHandler.post(new FailureNotifier(this, callback, request, error));
    }

    void notifySuccess(Object result, ResponseCallback callback) {
        // result is a String or a Gson-parsed object matching the callback's type.
        mainHandler.post(new SuccessNotifier(this, callback, result));
    }

    /**
     * 表单形式请求
     * @param url
     * @param params
     * @param tag
     * @return
     */
    private Request buildFormRequest(String url,NameValue[]params,Object tag){
        // A null params array yields an empty form body instead of failing in the loop.
        if (params == null) {
            params = new NameValue[0];
        }

        FormBody.Builder formBuilder = new FormBody.Builder();

        for (NameValue param : params) {
            formBuilder.add(param.name, param.value);
        }

        FormBody body = formBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.url(url).post(body);

        // The static post methods always pass null, so no tag is set on their requests.
        if (tag != null) {
            builder.tag(tag);
        }

        return builder.build();
    }

    private Request buildSignedRequest(String url, NameValue[] params, Object tag) {

        if (params == null) {
            params = new NameValue[0];
        }

        FormBody.Builder formBuilder = new FormBody.Builder();

        // Added before the caller's params, so it is always the first form field; its value
        // concatenates two password parts, TagProvider's tag and getSalt().
        formBuilder.add(
            "m_p_w_d",
            SecurityUtils.getPasswordPart()
            + DeviceUtils.getPasswordPart()
            + TagProvider.getTag()
            + getSalt()
        );

        for (NameValue param : params) {
            formBuilder.add(param.name, param.value);
        }

        FormBody body = formBuilder.build();

        Request.Builder builder = new Request.Builder();
        builder.url(url).post(body);

        if (tag != null) {
            builder.tag(tag);
        }

        return builder.build();
    }

    /**
     * 可以添加header的表单请求
     * @param url
     * @param params
     * @param tag
     * @return
     */
    private Request buildRequest(String url, NameValue[] headers, NameValue[] params, Object tag) {

        // Only params may be null; headers is iterated without a check, so a null headers array
        // throws NullPointerException.
        if (params == null) {
            params = new NameValue[0];
        }

        FormBody.Builder formBuilder = new FormBody.Builder();
        for (NameValue param : params) {
            formBuilder.add(param.name, param.value);
        }
        FormBody body = formBuilder.build();

        Request.Builder builder = new Request.Builder();

        for (NameValue header : headers){
            builder.addHeader(header.name, header.value);
        }

        builder.url(url).post(body);

        if (tag != null) {
            builder.tag(tag);
        }

        return builder.build();
    }


    /**
     * GET with each headers pair sent as a header and params appended as a query string; neither
     * array may be null, because both are iterated.
     */
    private void executeGetWithHeaders(String url, NameValue[] headers, NameValue[] params, ResponseCallback callback)
    {
        Request.Builder builder = new Request.Builder();

        for (NameValue header : headers){
            builder.addHeader(header.name, header.value);
        }

        StringBuilder sb = new StringBuilder();
        int count = 0;
        // params must be non-null. For example, the pairs (a,1) and (b,2) give url?a=1&b=2; names and
        // values are percent-encoded.
        for (NameValue nv : params) {
            if(count > 0){
                sb.append("&");
            }
            sb.append(String.format("%s=%s", Uri.encode(nv.name), Uri.encode(nv.value)));
            ++count;
        }
        String args = sb.toString();

        if (args.length() > 0){
            url = url + "?" + args;
        }

        // Request.Builder defaults to GET, so no body is attached.
        builder.url(url);
        enqueue(callback,builder.build());

    }

    public static void getWithHeaders(Context context, String url, NameValue[] headers, NameValue[] params, ResponseCallback callback)
    {
        getInstance(context).executeGetWithHeaders(url, headers, params, callback);
    }

    /**
     * Builds the same query string as executeGetWithHeaders, without headers; e.g. the single pair
     * (q, a b) gives url?q=a%20b.
     */
    private void executeGet(String url, NameValue[]params, ResponseCallback callback)
    {
        Request.Builder builder = new Request.Builder();

        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (NameValue nv : params) {
            if(count > 0){
                sb.append("&");
            }
            sb.append(String.format("%s=%s", Uri.encode(nv.name), Uri.encode(nv.value)));
            ++count;
        }
        String args = sb.toString();

        if (args.length() > 0){
            url = url + "?" + args;
        }

        builder.url(url);
        enqueue(callback,builder.build());
    }


    /**
     * PacketSender.sendGet calls this after validation, which guarantees non-null params.
     */
    public static void get(Context context, String url, NameValue[]params, ResponseCallback callback)
    {
        getInstance(context).executeGet(url, params, callback);
    }

    public static void postForm(Context context,String url,NameValue[]params,ResponseCallback callback){
        getInstance(context).getSender().sendForm(url,params,callback,null);
    }

    public static void postSigned(Context context, String url, NameValue[] params, ResponseCallback callback) {
        getInstance(context).getSender().sendSigned(url, params, callback, null);
    }

    public static void postFormWithHeaders(Context context, String url, NameValue[] headers, NameValue[] params, ResponseCallback callback) {
        getInstance(context).getSender().sendWithHeaders(url, headers, params, callback, null);
    }

}
