/*
 * Public entry point of the SDK. init prepares logging, the User-Agent, the app id and further
 * setup; setChannel adds a shared query parameter; and the track methods forward app-reported
 * events to the AdInstance that AdLoader registered for a request id and ad id. Each track method
 * looks the ad up in AdRegistry, returns silently when none matches, and catches and logs any
 * Throwable, so these calls do not throw into the app.
 */
package cn.net.dalralor.mobius;

import android.app.Application;

public class NxAdSdk {
    public static NxAdSdk instance;

    public static NxAdSdk getInstance() {
        if (instance == null) {
            synchronized (NxAdSdk.class) {
                if (instance == null) {
                    instance = new NxAdSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Logging is switched off first, so setup stays quiet unless logging is enabled later.
     * initUserAgent only acts on its first call; SdkInit.init then stores the app id that
     * AdLoader.load checks, so loads before this call end with a log line only.
     */
    public void init(Application application, String appId) {
        //初始化前，默认关闭日志
        Logger.setEnabled(false);
        //初始化User-Agent信息
        CommonParams.initUserAgent(application);
        SdkInit.init(appId);

        SdkInitializer initializer = new SdkInitializer();
        initializer.initialize(application);
    }


    public void setChannel(String channel) {
        // Goes into the shared params, so it rides on every later ad request; a null channel is
        // sent as an empty string.
        CommonParams.putParam("channel", channel);
    }


    /**
     * reqId and adId must be the values from the AdItem the app received; an unknown pair is
     * ignored.
     */
    public void trackDeeplinkOpen(String reqId, String adId) {
        try {
            AdInstance ad = AdRegistry.getInstance().findAd(reqId, adId);
            if (ad == null) {
                return;
            }
            ad.trackDeeplinkOpen();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to track deeplink action", e);
        }
    }

    public void trackDeeplinkFailStart(String reqId, String adId) {
        try {
            AdInstance ad = AdRegistry.getInstance().findAd(reqId, adId);
            if (ad == null) {
                return;
            }
            ad.trackDeeplinkFailStart();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to track deeplink(fail) action", e);
        }
    }

    public void trackDeeplinkFailEnd(String reqId, String adId) {
        try {
            AdInstance ad = AdRegistry.getInstance().findAd(reqId, adId);
            if (ad == null) {
                return;
            }
            ad.trackDeeplinkFailEnd();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to track deeplink(fail) action", e);
        }
    }

    public void trackDeeplinkFailResult(String reqId, String adId) {
        try {
            AdInstance ad = AdRegistry.getInstance().findAd(reqId, adId);
            if (ad == null) {
                return;
            }
            ad.trackDeeplinkFailResult();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to track deeplink(fail) action", e);
        }
    }

    /**
     * Same lookup as the deeplink calls; what gets recorded is up to AdInstance.trackClick.
     */
    public void trackClick(String reqId, String adId) {
        try {
            AdInstance ad = AdRegistry.getInstance().findAd(reqId, adId);
            if (ad == null) {
                return;
            }
            ad.trackClick();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to track click action", e);
        }
    }

    /**
     * Same lookup again; an exposure for an ad that was never loaded is dropped silently.
     */
    public void trackExposure(String reqId, String adId) {
        try {
            AdInstance ad = AdRegistry.getInstance().findAd(reqId, adId);
            if (ad == null) {
                return;
            }
            ad.trackExposure();
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to track exposure action", e);
        }
    }
}
