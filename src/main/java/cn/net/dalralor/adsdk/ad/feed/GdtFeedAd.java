/*
 * Adapts com.qq.e native unified ads to the SDK's feed ad contract. load asks gdtAd for adCount
 * ads, and the results arrive at onADLoaded or onNoAD. Those turn them into FeedAd objects, each
 * keeping its raw NativeUnifiedADData as payload, or report a failure to adListener. bindView
 * later takes one of those FeedAds, wraps the caller's item view in a NativeAdContainer and
 * registers this object for ad and video events. Click, exposure and error events are forwarded to
 * callback. bindView expects FeedAds produced by onADLoaded, because it casts the payload to
 * NativeUnifiedADData.
 */
package cn.net.dalralor.adsdk.ad.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dalralor.adsdk.AdSdk;
import cn.net.dalralor.adsdk.ad.NxFeedAd.AdType;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtFeedAd extends FeedAdBase implements NativeADUnifiedListener, NativeADEventListener,
        NativeADMediaListener {
    /**
     * Created once in the constructor and reused by every load call on this instance.
     */
    public NativeUnifiedAD gdtAd;


    public GdtFeedAd(Activity activity, String posId, FeedLoadCallback adListener, FeedAdCallback adInteractionListener,
        float expressWidth, float expressHeight) {
        super(activity, posId, adListener, adInteractionListener, expressWidth, expressHeight);
        // Passing this as the NativeADUnifiedListener routes load results to onADLoaded and
        // onNoAD.
        gdtAd = new NativeUnifiedAD(activity, posId, this);
        // When AdSdk reports direct download, NOConfirm is used and the download confirmation step
        // is skipped; otherwise the Default policy applies.
        gdtAd.setDownAPPConfirmPolicy(AdSdk.getInstance().isGdtDirectDownload()
                ? DownAPPConfirmPolicy.NOConfirm : DownAPPConfirmPolicy.Default);
    }

    @Override
    public void onADClicked() {
        callback.onAdClicked();
    }

    /**
     * Fires for an ad already bound by bindView, so it is reported on callback as a render error
     * and not to adListener; the SDK's AdError is fully qualified because the com.qq.e AdError is
     * imported.
     */
    @Override
    public void onADError(AdError adError) {
        NxLog.logError("NxAdSDK", "gdt native feed render error "
                + adError.getErrorCode() + " " + adError.getErrorMsg());
        callback.onAdError(cn.net.dalralor.adsdk.ad.AdError.ERROR_RENDER_ERR);
    }

    @Override
    public void onADExposed() {
        callback.onAdShow();
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty result is reported as ERROR_NOAD, and onAdLoaded is not called.
        if (list == null || list.size() == 0) {
            adListener.onAdFailed(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOAD);
        } else {
            List<FeedAd> feedAds = new ArrayList<>();
            for (NativeUnifiedADData ad : list) {
                String title = ad.getTitle();
                String description = ad.getDesc();
                List<String> imageUrls = new ArrayList<>();
                // Both single-image patterns contribute getImgUrl and NATIVE_3IMAGE contributes
                // getImgList; video and any other pattern leave imageUrls empty.
                switch (ad.getAdPatternType()) {
                    case AdPatternType.NATIVE_2IMAGE_2TEXT:
                    case AdPatternType.NATIVE_1IMAGE_2TEXT:
                        if (ad.getImgUrl() != null) {
                            imageUrls.add(ad.getImgUrl());
                        }
                        break;
                    case AdPatternType.NATIVE_3IMAGE:
                        if (ad.getImgList() != null) {
                            imageUrls.addAll(ad.getImgList());
                        }
                        break;
                }
                FeedAdInfo adInfo = new FeedAdInfo<>(title, description, imageUrls);
                // For example, a NATIVE_3IMAGE ad with three list URLs becomes IMAGE_THREE_SMALL
                // with those three URLs, while a NATIVE_VIDEO ad becomes VIDEO with no URLs;
                // unmatched patterns leave the type unset.
                switch (ad.getAdPatternType()) {
                    case AdPatternType.NATIVE_2IMAGE_2TEXT:
                    case AdPatternType.NATIVE_1IMAGE_2TEXT:
                        adInfo.setAdType(AdType.IMAGE_SINGLE_LARGE);
                        break;
                    case AdPatternType.NATIVE_3IMAGE:
                        adInfo.setAdType(AdType.IMAGE_THREE_SMALL);
                        break;
                    case AdPatternType.NATIVE_VIDEO:
                        adInfo.setAdType(AdType.VIDEO);
                        break;
                }
                // The raw ad is kept so bindView can cast it back and bind it to views.
                adInfo.setPayload(ad);
                feedAds.add(new FeedAd(adInfo));
            }
            adListener.onAdLoaded(feedAds);
        }
    }

    /**
     * A failed request maps to ERROR_LOAD_ERR, kept separate from ERROR_NOAD, which onADLoaded
     * uses for an empty result.
     */
    @Override
    public void onNoAD(AdError adError) {
        NxLog.logError("NxAdSDK", "gdt native feed load error "
                + adError.getErrorCode() + " " + adError.getErrorMsg());
        adListener.onAdFailed(cn.net.dalralor.adsdk.ad.AdError.ERROR_LOAD_ERR);
    }

    /**
     * Video lifecycle events are ignored here; only onVideoError is forwarded.
     */
    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoError(AdError adError) {
        NxLog.logError("NxAdSDK", "gdt native feed video error "
                + adError.getErrorCode() + " " + adError.getErrorMsg());
        callback.onAdError(cn.net.dalralor.adsdk.ad.AdError.ERROR_VIDEO_RENDER_ERR);
    }

    @Override
    public void load() {
        // The activity must still exist and not be finishing; otherwise ERROR_NOACTIVITY is
        // reported and no request is sent.
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            adListener.onAdFailed(cn.net.dalralor.adsdk.ad.AdError.ERROR_NOACTIVITY);
            return;
        }
        // Video play and container render policies are set on gdtAd before each loadData call.
        gdtAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        gdtAd.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);
        gdtAd.loadData(adCount);
    }

    /**
     * Left empty, because display happens through bindView.
     */
    @Override
    public void show() {

    }

    @Override
    public void bindView(FeedAd feedAd, ViewGroup container,
                         View itemView, ViewGroup mediaView, List<View> clickViews) {
        // Returns without any callback when the activity is gone or finishing.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        com.qq.e.ads.nativ.MediaView realMediaView = null;
        NativeUnifiedADData adData = (NativeUnifiedADData) feedAd.getAdInfo().getPayload();
        // A MediaView is created only for NATIVE_VIDEO ads and placed inside the caller's
        // mediaView.
        if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            realMediaView = new com.qq.e.ads.nativ.MediaView(activityRef.get());
            mediaView.addView(realMediaView);
        }
        NativeAdContainer adContainer = new NativeAdContainer(activityRef.get());
        // The ad is bound to the wrapper with null layout params, and only clickViews are made
        // clickable.
        adData.bindAdToView(activityRef.get(), adContainer, null, clickViews);
        adData.setNativeAdEventListener(this);

        // itemView is moved into the wrapper only after binding.
        adContainer.addView(itemView);
        if (realMediaView != null) {
            // Video autoplays muted, and only on Wi-Fi; this also registers this object as the
            // media listener.
            adData.bindMediaView(realMediaView, new VideoOption.Builder().setAutoPlayMuted(true)
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).build(), this);
        }
        // Clearing first leaves container holding only the new wrapper, so binding again replaces
        // the previous ad.
        container.removeAllViews();
        container.addView(adContainer);
    }
}
