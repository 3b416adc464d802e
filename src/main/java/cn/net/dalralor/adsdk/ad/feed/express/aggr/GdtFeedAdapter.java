/*
 * Loads express feed ads through NativeExpressAD for GDT sources. Unlike the CSJ adapter, it
 * creates the SDK object in the constructor, together with its size and download-confirm policy.
 * load() then only applies video options and requests adCount ads. Each returned
 * NativeExpressADView serves as both the ad and the view of its FeedAdItem, carries that item as a
 * tag, and gets a media listener; the batch then goes to callback. Render-failure, exposure, click
 * and close events from the SDK listener go to listener, with the view as the ad identity.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdSdk;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.library.utils.DensityUtil;
import cn.net.dalralor.adsdk.library.utils.NxLog;
import cn.net.dalralor.adsdk.models.AdSourceType;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class GdtFeedAdapter extends AggrFeedAdapter implements NativeExpressAD.NativeExpressADListener {
    public NativeExpressAD nativeAd;
    /**
     * Key under which bindAd stores each FeedAdItem on its view and onRenderFail reads it back for
     * logging.
     */
    public static final int TAG_KEY = 1357924680;

    public GdtFeedAdapter(Activity activity,
                          String posId,
                          FeedListCallback callback,
                          FeedAdCallback listener,
                          float width, float height) {
        super(activity, posId, callback, listener, width, height);

        // A height within 0.0001 dp of zero is sent as 0 px instead of being converted. For
        // example, height = 0 gives ADSize(widthPx, 0).
        nativeAd = new NativeExpressAD(
                activity,
                new ADSize(
                        (int) DensityUtil.dpToPx(activity, width),
                        Math.abs(height) < 0.0001 ? 0 : (int) DensityUtil.dpToPx(activity, height)
                ),
                posId,
                this
        );
        // The policy is read from AdSdk once, when the adapter is built, so a later change affects
        // only adapters created after it.
        nativeAd.setDownAPPConfirmPolicy(AdSdk.getInstance().isGdtDirectDownload() ?
                DownAPPConfirmPolicy.NOConfirm : DownAPPConfirmPolicy.Default);
    }

    @Override
    public void load() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            callback.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }
        VideoOption.Builder builder = new VideoOption.Builder();
        // Video ads autoplay only on Wi-Fi and start muted, while the detail page plays with
        // sound.
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .setDetailPageMuted(false);
        nativeAd.setVideoOption(builder.build());
        // adCount comes from setAdCount, which the loader calls before load().
        nativeAd.loadAD(adCount);
    }

    private void bindAd(FeedAdItem item, NativeExpressADView adView) {
        adView.setTag(TAG_KEY, item);
        adView.setMediaListener(new GdtMediaListener(this));
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        NxLog.logError("NxAdSDK", "gdt express feed load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        callback.onAdFailed(AdError.ERROR_NOAD);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
        if (nativeExpressADViews == null || nativeExpressADViews.size() == 0) {
            callback.onAdFailed(AdError.ERROR_NOAD);
            return;
        }
        List<FeedAdItem> ads = new ArrayList<>();
        for (NativeExpressADView adView : nativeExpressADViews) {
            // The view is passed as both ad and view, so getAd() returns the same instance that
            // onRenderFail and onADClosed later pass on, and the loader's identity match works.
            FeedAdItem ad = new FeedAdItem<>(AdSourceType.GDT, adView, adView);
            bindAd(ad, adView);
            ads.add(ad);
        }
        callback.onAdsLoaded(ads);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        NxLog.logError("NxAdSDK", "gdt express feed render error " + nativeExpressADView.getTag(TAG_KEY));
        listener.onAdRenderFailed(nativeExpressADView, AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        listener.onAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        listener.onAdClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        listener.onAdClosed(nativeExpressADView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
