/*
 * Banner backed by the GDT UnifiedBannerView. The constructor creates the view and sets its
 * refresh period, and load checks the activity and then asks the view to fetch. Receive and no-ad
 * results go to the load callback, while exposure, click and close go to the listener. show puts
 * the view in the container, replacing anything already there, with a height taken from the width.
 */
package cn.net.dalralor.adsdk.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.callback.AdLoadListener;
import cn.net.dalralor.adsdk.library.utils.NxLog;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class GdtBannerAd extends BannerAdBase implements UnifiedBannerADListener {
    public UnifiedBannerView bannerView;

    public GdtBannerAd(Activity activity, String codeId, ViewGroup container,
                       BannerAdListener listener, AdLoadListener callback,
                       int refreshInterval, float width, float height) {
        super(activity, codeId, container, listener, callback, refreshInterval, width, height);

        bannerView = new UnifiedBannerView(activity, codeId, this);

        // refresh interval in seconds, kept within 30..120
        int interval = refreshInterval / 1000;
        // refreshInterval is read as milliseconds: 45000 gives 45, 10000 or 0 is raised to 30, and
        // 200000 is lowered to 120.
        if (interval < 30)
            interval = 30;
        else if (interval > 120)
            interval = 120;
        bannerView.setRefresh(interval);
    }

    @Override
    public void load() {
        // Reports ERROR_NOACTIVITY through the load callback instead of loading for an activity
        // that is collected or finishing.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            callback.onAdFailed(AdError.ERROR_NOACTIVITY);
            return;
        }

        bannerView.loadAD();
    }

    @Override
    public void show() {
        container.removeAllViews();
        // The width is cast after adding 0.1 and the height is width / 6.4 rounded, a fixed 6.4:1
        // shape; for example, a width of 640 gives 640 by 100.
        container.addView(bannerView, new FrameLayout.LayoutParams((int) (width + 0.1), Math.round(width / 6.4F)));
    }

    @Override
    public void onADReceive() {
        callback.onAdLoaded();
    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        NxLog.logError("NxAdSDK", "gdt banner load error " + adError.getErrorCode() + " " + adError.getErrorMsg());
        // The network's error code and message are only logged; the loader gets the generic
        // ERROR_LOAD_ERR.
        callback.onAdFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onADExposure() {
        listener.onAdShow();
    }

    @Override
    public void onADClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onADClosed() {
        // The view is destroyed and the container cleared before the listener is told, so the
        // closed banner is already gone when onAdClose runs.
        if (bannerView != null) {
            bannerView.destroy();
            container.removeAllViews();
        }
        listener.onAdClose();
    }

    /**
     * Leave-application and overlay events are not forwarded.
     */
    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {
    }

    @Override
    public void onADCloseOverlay() {
    }
}
