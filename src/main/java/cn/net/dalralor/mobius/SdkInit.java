/*
 * Each init call stores the app id and creates a fresh SdkTracker with type "unknown" and zero
 * coordinates; both getters return null until init runs.
 */
package cn.net.dalralor.mobius;

public class SdkInit {
    public static SdkTracker tracker;
    public static String appId;

    public static void init(String appId) {
        SdkInit.appId = appId;
        SdkInit.tracker = new SdkTracker();
        SdkInit.tracker.setType("unknown");
        SdkInit.tracker.setLatitude(0.0);
        SdkInit.tracker.setLongitude(0.0);
    }

    public static SdkTracker getTracker() {
        return tracker;
    }

    public static String getAppId() {
        return appId;
    }
}
