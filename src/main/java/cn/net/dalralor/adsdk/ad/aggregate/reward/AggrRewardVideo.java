/*
 * Aggregates a rewarded video across several ad sources: load() starts the config request through
 * AdLoader, and onSourceChosen turns the chosen RequestConfig into a source-specific
 * BaseRewardVideo delegate, which is then loaded on the UI thread. The delegate reports its load
 * result to the AdLoadListener it was given and its playback events back to this object. This
 * object records tracking events and forwards them to the app's NxFullScreenVideoListener.
 * adSource and delegate stay null until a source is chosen.
 */
package cn.net.dalralor.adsdk.ad.aggregate.reward;

import android.app.Activity;

import cn.net.dalralor.adsdk.AdEventTracker;
import cn.net.dalralor.adsdk.AdListener;
import cn.net.dalralor.adsdk.AdLoadError;
import cn.net.dalralor.adsdk.AdLoader;
import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxFullScreenVideoListener;
import cn.net.dalralor.adsdk.ad.callback.AdDisplayable;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.models.AdSourceType;
import cn.net.dalralor.adsdk.models.RequestConfig;

import java.lang.ref.WeakReference;

public class AggrRewardVideo implements AdListener, AdDisplayable, RewardVideoListener {

    /**
     * Built in the constructor with this object as its listener; its config id goes into each
     * tracking call in this class.
     */
    public AdLoader adLoader;
    public NxFullScreenVideoListener adListener;
    public String codeId;
    /**
     * Source name from the chosen config; null until onSourceChosen succeeds, so a tracking call
     * made before that passes null.
     */
    public String adSource;

    public int orientation;
    public boolean verifyEnabled;

    public BaseRewardVideo delegate;

    /**
     * Held weakly so this object does not keep the activity in memory; it reads null once the
     * activity is collected.
     */
    public WeakReference<Activity> activityRef;

    public AggrRewardVideo(Activity activity, String codeId, int orientation, boolean verifyEnabled, NxFullScreenVideoListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;

        this.orientation = orientation;
        this.verifyEnabled = verifyEnabled;

        this.adListener = listener;

        adLoader = new AdLoader(this.codeId, this);
    }


    /**
     * Run through runOnUiThread from onSourceChosen, after delegate has been set.
     */
    private void startAd() {
        this.delegate.load();
    }

    /**
     * Only starts the config request. The delegate is created later, in onSourceChosen.
     */
    @Override
    public void load() {
        adLoader.load();
    }

    @Override
    public void onLoadSucceeded() {
        AdEventTracker.trackLoaded(codeId, adSource, adLoader.getConfigId());
        adListener.onAdLoaded();
    }

    @Override
    public void onAdClicked() {
        AdEventTracker.trackClick(codeId, adSource, adLoader.getConfigId());
        adListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        adListener.onAdClose();
    }

    @Override
    public void onAdShow() {
        AdEventTracker.trackShow(codeId, adSource, adLoader.getConfigId());
        adListener.onAdShow();
    }

    @Override
    public void onSkippedVideo() {
        adListener.onSkippedVideo();
    }

    @Override
    public void onVideoComplete() {
        adListener.onVideoComplete();
    }

    /**
     * Does nothing until onSourceChosen has created a source delegate.
     */
    @Override
    public void show() {
        if (delegate != null) {
            delegate.show();
        }
    }

    @Override
    public void onAdError(AdError error) {
        adListener.onAdError(error);
    }

    @Override
    public void onError(AdLoadError error) {
        // Every AdLoadError is reported as ERROR_NOAD; its details are not passed on.
        adListener.onAdError(AdError.ERROR_NOAD);
    }

    @Override
    public void onSourceChosen(RequestConfig config, AdLoadListener loader) {
        // Checked first so no delegate is built for a gone or finishing activity; the failure goes
        // to the loader, not to adListener.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            loader.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        AdSourceType type = AdSourceType.getType(config.getSource());

        if (type == null) {
            loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // The delegate gets the config's place id, not codeId, and reports load results to loader
        // and playback events to this object.
        this.delegate = BaseRewardVideo.create(type, this.activityRef.get(), config.getPlaceId(),
                this.orientation, this.verifyEnabled, this, loader);

        if (this.delegate == null) {
            loader.onAdFailed(AdError.ERROR_SOURCE_UNSUPPORT);
            return;
        }

        // Set only after a delegate exists, so a failed choice leaves adSource unchanged.
        this.adSource = config.getSource();
        AdEventTracker.trackLoad(codeId, adSource, adLoader.getConfigId());

        this.activityRef.get().runOnUiThread(this::startAd);
    }
}
