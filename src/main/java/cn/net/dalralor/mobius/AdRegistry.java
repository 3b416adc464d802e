/*
 * Keeps one process-wide map from request id plus creative id to the AdInstance built for that
 * creative. AdLoader fills it when a response arrives, and the NxAdSdk tracking calls read it;
 * this code only adds or replaces entries.
 */
package cn.net.dalralor.mobius;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class AdRegistry {
    public ConcurrentHashMap<String, AdInstance> adMap = new ConcurrentHashMap<>();

    public static AdRegistry instance;

    public static AdRegistry getInstance() {
        if (instance == null) {
            synchronized (AdRegistry.class) {
                instance = new AdRegistry();
            }
        }
        return instance;
    }

    public AdInstance findAd(String reqId, String adId) {
        AdInstance ad = adMap.get(makeKey(reqId, adId));
        if (ad == null) {
            return null;
        }
        if (ad.getCreative() == null) {
            return null;
        }
        // Checks the stored creative's id against adId once more; a null creative id throws here,
        // and the NxAdSdk callers catch that.
        if (ad.getCreative().getId().equals(adId)) {
            return ad;
        }
        return null;
    }

    public final String makeKey(String reqId, String adId) {
        // Example: reqId "r1" and adId "7" give "r1###7"; a null part appears as "null" in the
        // key.
        return reqId + "###" + adId;
    }

    public void addAd(Context context, String slotId, String reqId, AdCreative creative) {
        AdInstance ad = new AdInstance(context, slotId, reqId, creative);
        adMap.put(makeKey(reqId, creative.getId()), ad);
    }
}
