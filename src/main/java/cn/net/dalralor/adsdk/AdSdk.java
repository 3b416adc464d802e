/*
 * Holds one process-wide AdSdk whose fields other classes read directly; DeviceIdentity, for one,
 * takes context and mediaId from it. init stores the context and media id first, then starts the
 * other ad SDK and the media config request; onMediaConfig later fills mediaConfig and sets
 * initialized when the answer arrives.
 */
package cn.net.dalralor.adsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdApi;
import cn.net.dalralor.adsdk.models.AdMediaConfigVO;
import cn.net.dalralor.adsdk.models.MediaConfig;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The SDK's global state: the application context, the media id and this media's config. init
 * starts the mobius SDK and fetches the media config; the SDK counts as initialized once that
 * request has been answered.
 */
public class AdSdk {
    /**
     * Created lazily by the synchronized getInstance, so two threads asking at once still get the
     * same object.
     */
    public static AdSdk instance;

    public Context context;
    public String mediaId;
    public MediaConfig mediaConfig;
    /**
     * Volatile so a thread polling isInitialized sees the flag set by the thread that handled the
     * answer.
     */
    public volatile boolean initialized;

    public static synchronized AdSdk getInstance() {
        if (instance == null) {
            instance = new AdSdk();
        }
        return instance;
    }

    public void init(Context context, String mediaId) {
        Context app = context.getApplicationContext();
        // The application context is kept so the stored context does not hold on to an Activity;
        // the passed context is used only when getApplicationContext returns null.
        this.context = app != null ? app : context;
        this.mediaId = mediaId;

        // The MOBIUS source serves through the mobius SDK, under the same media id.
        cn.net.dalralor.mobius.ad.AdSdk.init(this.context instanceof Application ? (Application) this.context : null, mediaId);

        AdApi.getInstance().fetchMediaConfig(this::onMediaConfig);
    }

    /**
     * The reply lists media configs; the one with this media id is kept. A failed request leaves
     * the defaults.
     */
    private void onMediaConfig(ApiResponse response) {
        if (response.isSuccess()) {
            try {
                AdMediaConfigVO configs = new Gson().fromJson(response.getBody(), AdMediaConfigVO.class);
                if (configs != null) {
                    // The loop does not stop at a match, so with two entries for the same media id
                    // the later one wins.
                    for (MediaConfig config : configs) {
                        if (config != null && TextUtils.equals(mediaId, config.getMediaId())) {
                            mediaConfig = config;
                        }
                    }
                }
            } catch (JsonParseException e) {
                NxLog.logError("NxAdSDK", "bad media config: " + e.getMessage());
            }
        } else {
            NxLog.logError("NxAdSDK", "media config request failed: " + response.getMessage());
        }
        // Set after success and after both failure paths, so it tells that an answer came, not
        // that a config was found.
        initialized = true;
    }

    /**
     * Replaces the media id given to init.
     */
    public void setMediaId(String mediaId) {
        // mediaId is read when the media config answer is matched and in every getEncodedInfo, so
        // a change before the answer arrives also changes which config is kept.
        this.mediaId = mediaId;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The media config's download switch; false until a config with it has arrived.
     */
    public boolean isGdtDirectDownload() {
        // Read into a local once, so a replacement from another thread cannot slip between the
        // null check and the read.
        MediaConfig config = mediaConfig;
        return config != null && Boolean.TRUE.equals(config.getDownloadSwitch());
    }
}
