/*
 * Keeps one id per process in memory and, once AdSdk has a context, reconciles it with preferences
 * a single time. getEncodedInfo reads AdSdk's context and mediaId on every call, so its output can
 * change as init and setMediaId run.
 */
package cn.net.dalralor.adsdk;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import cn.net.dalralor.adsdk.library.utils.AppVersionUtils;
import cn.net.dalralor.adsdk.library.utils.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Who is asking: a device id kept in the SDK's preferences (made once at random), with the media
 * id, app version and device model, sent to the backend as the udid.
 */
public class DeviceIdentity {
    public static final String DEVICE_ID_KEY = "device_id";

    public static DeviceIdentity instance;

    public String deviceId;
    /**
     * True once preferences have been read or written; after that they are not consulted again in
     * this process.
     */
    public boolean stored;

    public static synchronized DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    /**
     * Before AdSdk.init there is no context: the id is then made in memory, and stored (unless one
     * was stored before) as soon as a context is there.
     */
    private synchronized String getDeviceId(Context context) {
        if (!stored && context != null) {
            PrefsStore prefs = PrefsStore.getInstance(context);
            String saved = prefs.getString(DEVICE_ID_KEY, null);
            // A stored id always wins, even over one already made in memory, so an id handed out
            // before init can change on the first call after it.
            if (saved != null) {
                deviceId = saved;
            } else {
                // Reuses the id already handed out before init, so that one is the id persisted.
                if (deviceId == null) {
                    deviceId = UUID.randomUUID().toString();
                }
                prefs.save(DEVICE_ID_KEY, deviceId);
            }
            stored = true;
        }
        // Reached with no context: the id lives only in memory until a later call has one.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    /**
     * The identity as Base64 (no wrap) of a JSON object.
     */
    public String getEncodedInfo() {
        Context context = AdSdk.getInstance().context;
        JSONObject info = new JSONObject();
        try {
            info.put("deviceId", getDeviceId(context));
            info.put("mediaId", AdSdk.getInstance().mediaId);
            // Empty rather than missing without a context, so the JSON always has the same five
            // keys.
            info.put("appVersion", context == null ? "" : AppVersionUtils.getVersionName(context));
            info.put("os", "android " + Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
        } catch (JSONException e) {
            // put only throws for non-finite numbers
        }
        // NO_WRAP leaves out line breaks, so the result is a single line.
        return Base64.encodeToString(info.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
