/*
 * Turns an ad click into an intent, sometimes after a network round trip. handleClick tries the
 * deeplink first and reports it through NxAdSdk when an activity takes it. Otherwise it uses the
 * click URL: it either opens the URL directly or, for download ads, requests it and opens the
 * dstlink from the JSON reply on the main thread. Every failure is logged and swallowed.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.net.dalralor.mobius.ad.AdItem;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Carries out a click on an ad (AdItem fields as filled by AdModelConverter): its deeplink when
 * one opens, else for a download ad (interaction type 2) the click URL is reported and its reply's
 * dstlink opened, else the click URL is opened as the landing page.
 */
public class ClickReporter {

    public static final int INTERACTION_DOWNLOAD = 2;

    public static ClickReporter instance;

    public static synchronized ClickReporter getInstance() {
        if (instance == null) {
            instance = new ClickReporter();
        }
        return instance;
    }

    public void handleClick(Context context, AdItem ad) {
        if (context == null || ad == null) {
            return;
        }
        try {
            String deeplink = ad.getDeeplink();
            if (!TextUtils.isEmpty(deeplink)) {
                // openUrl returns false when no activity takes the deeplink; control then falls
                // through to the click URL instead of returning.
                if (openUrl(context, deeplink)) {
                    NxAdSdk.getInstance().trackDeeplinkOpen(ad.getReqId(), ad.getId());
                    return;
                }
            }
            String clickUrl = ad.getClickUrl();
            // With neither an openable deeplink nor a click URL, the click does nothing.
            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }
            if (ad.getInteractionType() == INTERACTION_DOWNLOAD) {
                // The application context is captured for the reply callback, which runs later, so
                // the callback does not hold the Activity.
                Context appContext = context.getApplicationContext();
                HttpHelper.asyncGet(clickUrl, CommonParams.getUserAgentOrDefault(null),
                        (resp) -> onClickReported(appContext, resp));
            } else {
                // A landing page that fails to open is only logged by openUrl; its boolean result
                // is ignored here.
                openUrl(context, clickUrl);
            }
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd handle click failed", e);
        }
    }

    private void onClickReported(Context context, HttpResponse resp) {
        try {
            // Non-2xx replies, network failures (code -1) and replies without a body all end here
            // without opening anything.
            if (resp.getStatus() != HttpResponse.ResponseStatus.OK || resp.getBytes() == null) {
                return;
            }
            ClickResponse click = new Gson().fromJson(new String(resp.getBytes(), StandardCharsets.UTF_8), ClickResponse.class);
            // ret must be exactly 0. It is null-checked before the comparison so unboxing cannot
            // throw, and a missing ret, a nonzero ret, missing data or an empty dstlink all end
            // silently.
            if (click != null && click.getRet() != null && click.getRet() == 0 && click.getData() != null
                    && !TextUtils.isEmpty(click.getData().getDstlink())) {
                // The intent is started on the main thread through MainThreadExecutor, not on the
                // thread that delivered the reply.
                MainThreadExecutor.getInstance().runOnMain(() -> openUrl(context, click.getData().getDstlink()));
            }
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd click reply failed", e);
        }
    }

    /**
     * Starts a VIEW intent for the url; false when nothing could take it.
     */
    public boolean openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from a non-Activity context, such as the application
            // context used after a download click report.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger.error("NxAd", "NxAd open " + url + " failed", e);
            return false;
        }
    }
}
