/*
 * Loads ads for one slot. A subclass describes the slot through buildRequest; load wraps that
 * description with the app tracker and device info into a JSON body, adds a request id, a
 * timestamp and the shared CommonParams to the query, and posts it asynchronously. The HTTP reply
 * is parsed in the callback and then handed to the main thread. There, every returned creative is
 * put in AdRegistry before loadListener hears onFetched or onError. loadListener is read only when
 * a result arrives, so it must be set by then to hear anything.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.text.TextUtils;

import cn.net.dalralor.mobius.ad.AdItem;
import cn.net.dalralor.mobius.ad.ErrorCodes;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public abstract class AdLoader {
    //常量定义
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_FEED = 3;

    public int width;
    public AdLoadListener loadListener;

    public int height;
    public String slotId;


    public void setWidth(int width) {
        this.width = width;
    }

    public void setLoadListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    //子类设置广告ID信息
    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Subclasses build the object sent as the "slot" member of the body; returning null stops load
     * with only a log line, and the listener is not called.
     */
    public abstract AdSlot buildRequest();

    /**
     * A null context returns silently with no listener call. SdkInit must already hold an app id,
     * so NxAdSdk.init has to run before any load.
     */
    public void load(Context context) {
        if (context == null) {
            return;
        }

        try {
            if (TextUtils.isEmpty(SdkInit.getAppId())) {
                Logger.error("NxAd", "load ad failed, appId is not isInitialized");
                return;
            }

            //解析广告位参数
            AdSlot request = buildRequest();
            if (request == null) {
                Logger.error("NxAd", "load ad failed, request params is null");
                return;
            }
            //转换JSON
            Gson gson = new Gson();
            JsonObject body = new JsonObject();
            body.add("appInfo", gson.toJsonTree(SdkInit.getTracker()));
            body.add("device", gson.toJsonTree(DeviceInfoUtils.getDeviceInfo(context)));
            body.add("slot", gson.toJsonTree(request));

            //填充appId及版本信息
            CommonParams.fillAppParams(context);

            //查询参数
            RequestParams query = new RequestParams();
            //请求相关的信息
            query.put("reqId", CommonParams.randomRequestId());
            // reqTs is wall-clock epoch milliseconds; reqId above is a fresh random UUID on each
            // call.
            query.put("reqTs", CommonParams.getTimestamp());
            CommonParams.fillParams(query);

            //发送HTTP POST
            HttpHelper.asyncPost("https://api.adserver.example/api/v1/advert/fetch", CommonParams.getUserAgentOrDefault(null), query, body,
                    (HttpResponse response) -> onResponse(context, request, response));

        } catch (Throwable e) {
            // Failures in this method are logged and reach loadListener as a load failure.
            Logger.error("NxAd", "NxAd SDK failed to load ad = " + e.toString());
            // With no HttpResponse, the listener gets ErrorCodes.CODE_DATA_ERROR and
            // MSG_DATA_ERROR.
            notifyLoadFailed(null);
        }
    }

    //异步回调在非UI线程
    private void onResponse(Context context, AdSlot request, HttpResponse response) {

        //解析JSON
        AdResponse resp = ResponseParser.parseResponse(response, AdResponse.class);

        // 切换到UI线程进行通知回调
        MainThreadExecutor.getInstance().runOnMain(() -> dispatchResult(resp, response, context, request));
    }

    /**
     * Runs on the main thread. A null response or null ads list goes to onError. An empty
     * list still reaches onFetched, where convert yields null. Every creative is registered, so
     * each of them can be bound and tracked.
     */
    private void dispatchResult(AdResponse resp, HttpResponse response, Context context, AdSlot request) {
        //网络请求解析失败
        if (resp == null) {
            // When parsing yields no AdResponse, the error code and message come from the raw HTTP
            // response.
            notifyLoadFailed(response);
            return;
        }
        // Registered before the listener hears of it, so a view bound inside the callback finds it.
        if (resp.getAds() != null) {
            for (AdCreative creative : resp.getAds()) {
                // Keyed by reqId plus creative id, so a later creative with the same id in the
                // same response replaces the earlier entry.
                AdRegistry.getInstance().addAd(context, request.getSlotId(), resp.getReqId(), creative);
            }
        }

        //广告数据为空
        if (resp.getAds() != null) {
            notifyLoaded(resp.getReqId(), resp.getAds());
        } else {
            notifyLoadFailed(response);
            return;
        }
    }

    /**
     * Example: a response whose body failed to parse but carries no exception reports its HTTP
     * code with MSG_DATA_ERROR. Exceptions thrown by the listener are caught and logged, so they
     * stay inside this method.
     */
    private void notifyLoadFailed(HttpResponse response) {
        try {
            if (loadListener != null) {
                int errCode = response != null ? response.getCode() : ErrorCodes.CODE_DATA_ERROR;
                String errMsg = response != null && response.getException() != null ? response.getException().toString() : ErrorCodes.MSG_DATA_ERROR;
                loadListener.onError(errCode, errMsg);
            }
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd onAdLoadFailed callback failed = " + e.toString());
        }
    }

    /**
     * Converts only when a listener is set; without one, the creatives stay registered but no
     * AdItem list is built.
     */
    private void notifyLoaded(String requestId, List<AdCreative> ads) {
        if (loadListener != null) {
            List<AdItem> result = AdModelConverter.convert(requestId, ads);
            loadListener.onFetched(result);
        }
    }
}
