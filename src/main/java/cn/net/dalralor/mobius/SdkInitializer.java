/*
 * Runs the device-info collection once during init and logs any failure instead of throwing it, so
 * init cannot fail at this step.
 */
package cn.net.dalralor.mobius;

import android.app.Application;

/**
 * Last step of NxAdSdk.init: collects the device fields once, so the first ad request finds them
 * cached in DeviceInfoUtils.
 */
public class SdkInitializer {

    public void initialize(Application application) {
        try {
            DeviceInfoUtils.getDeviceInfo(application);
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd SDK failed to collect device info", e);
        }
    }
}
