/*
 * Sends one ad event per call to AdApi.reportAdEvent, tagged with a type code; the four public
 * methods differ only in the code they pass to report. Calls may come in any order, and nothing is
 * kept between them.
 */
package cn.net.dalralor.adsdk;

import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdApi;

/**
 * Reports an ad's life to the backend: the place id, the source that served it (adxId) and the
 * place config's info (configId).
 */
public class AdEventTracker {
    /**
     * Codes sent as the event type, numbered in the order an ad normally goes through them: load
     * 1, loaded 2, show 3, click 4.
     */
    public static final int TYPE_LOAD = 1;
    public static final int TYPE_LOADED = 2;
    public static final int TYPE_SHOW = 3;
    public static final int TYPE_CLICK = 4;

    /**
     * A source starts loading.
     */
    public static void trackLoad(String placeId, String source, String configId) {
        report(TYPE_LOAD, placeId, source, configId);
    }

    /**
     * A source has loaded its ad.
     */
    public static void trackLoaded(String placeId, String source, String configId) {
        report(TYPE_LOADED, placeId, source, configId);
    }

    public static void trackShow(String placeId, String source, String configId) {
        report(TYPE_SHOW, placeId, source, configId);
    }

    public static void trackClick(String placeId, String source, String configId) {
        report(TYPE_CLICK, placeId, source, configId);
    }

    /**
     * Nothing is returned, retried or queued: a report that fails is only logged, with its type
     * code and the response's message, e.g. "HTTP 500".
     */
    private static void report(final int type, String placeId, String source, String configId) {
        AdApi.getInstance().reportAdEvent(type, placeId, source, configId, response -> {
            if (!response.isSuccess()) {
                NxLog.logError("NxAdSDK", "ad event " + type + " not reported: " + response.getMessage());
            }
        });
    }
}
