/*
 * Holds one creative with its slot and request ids and turns tracking events into fire-and-forget
 * HTTP calls. Each named track method picks a TrackUrl type and calls track. track keeps the
 * creative's entries of that type and sends one asynchronous request per URL, logging only the
 * reply code. The context is held weakly, so keeping an instance does not keep an Activity alive.
 */
package cn.net.dalralor.mobius;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * One loaded creative as kept by AdRegistry. Each track call hits every URL of the creative's track
 * entries of that type, by GET, or by POST with the entry's content when its method is POST.
 */
public class AdInstance {

    /**
     * Weak so this object does not hold the context alive; nothing in this class reads it.
     */
    public WeakReference<Context> contextRef;
    public String slotId;
    public String reqId;
    public AdCreative creative;
    /**
     * Touch positions of the latest view bound to this ad.
     */
    public ClickTracker clickTracker;

    public AdInstance(Context context, String slotId, String reqId, AdCreative creative) {
        this.contextRef = new WeakReference<>(context);
        this.slotId = slotId;
        this.reqId = reqId;
        this.creative = creative;
    }

    public AdCreative getCreative() {
        return creative;
    }

    public void attachClickTracker(ClickTracker clickTracker) {
        this.clickTracker = clickTracker;
    }

    public void trackExposure() {
        track(TrackUrl.TYPE_IMPRESSION);
    }

    public void trackClick() {
        track(TrackUrl.TYPE_CLICK);
    }

    public void trackDeeplinkOpen() {
        track(TrackUrl.TYPE_DEEPLINK);
    }

    /**
     * A failed deeplink falls back to the app download: its start, its end and the install.
     */
    public void trackDeeplinkFailStart() {
        track(TrackUrl.TYPE_DOWNLOAD_START);
    }

    public void trackDeeplinkFailEnd() {
        track(TrackUrl.TYPE_DOWNLOAD_FINISH);
    }

    public void trackDeeplinkFailResult() {
        track(TrackUrl.TYPE_INSTALL);
    }

    public void track(int type) {
        List<TrackUrl> trackUrls = creative.getTrackUrls();
        // A creative without track entries sends nothing; a null entry or an entry without URLs is
        // skipped in the loop below.
        if (trackUrls == null) {
            return;
        }
        // Resolved once per call and shared by every request of this event; creative.userAgent may
        // be null here.
        String userAgent = CommonParams.getUserAgentOrDefault(creative.userAgent);
        for (TrackUrl trackUrl : trackUrls) {
            if (trackUrl == null || trackUrl.getType() != type || trackUrl.getUrls() == null) {
                continue;
            }
            for (String url : trackUrl.getUrls()) {
                // The callback captures type and url only for the log line; the reply changes no
                // state.
                ResponseCallback callback = (resp) -> Logger.debug("NxAd", "track " + type + " " + url + " " + resp.getCode());
                // The method is matched ignoring case, and any other value, null included, falls
                // back to GET. A POST with null content sends an empty body.
                if ("POST".equalsIgnoreCase(trackUrl.getMethod())) {
                    HttpHelper.asyncTrackEventByPost(url, userAgent, trackUrl.getContentType(),
                            trackUrl.getContent() == null ? "" : trackUrl.getContent(), callback);
                } else {
                    HttpHelper.asyncTrackEventByGet(url, userAgent, callback);
                }
            }
        }
    }
}
