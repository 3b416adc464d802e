/*
 * Receives the splash fetch result and relays it to the SplashAd callback on the main thread. Each
 * path first tries to move the ad to state 2. If the timeout already set state 3, the result is
 * dropped, so only one of timeout and result reaches the caller. A null or empty list, or a null
 * first item, becomes CODE_NOT_REQUESTED; otherwise the list is stored for renderFirstAd and
 * onAdLoaded is posted.
 */
package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdLoadListener;
import cn.net.dalralor.mobius.MainThreadExecutor;

import java.util.List;

/**
 * 开屏广告回调
 *
 */

public class SplashAdListener implements AdLoadListener {

    private final SplashAd owner;

    public SplashAdListener(SplashAd ad) {
        owner = ad;
    }

    private void notifyNoAd() {
        SplashAd.getCallback(owner).onError(ErrorCodes.CODE_NOT_REQUESTED, ErrorCodes.MSG_NOT_REQUESTED);
    }

    private void notifyLoaded() {
        SplashAd.getCallback(owner).onAdLoaded();
    }

    private void notifyError(int code, String message) {
        SplashAd.getCallback(owner).onError(code, message);
    }

    @Override
    public void onFetched(List<AdItem> ads) {
        // 已超时则忽略结果
        if (SplashAd.updateState(owner, 2) == 3) {
            return;
        }

        if (ads == null || ads.size() == 0 || ads.get(0) == null) {
            if (SplashAd.getCallback(owner) != null) {
                MainThreadExecutor.getInstance().runOnMain(() -> notifyNoAd());
            }
            return;
        }

        // Stored before onAdLoaded is posted, so a renderFirstAd call made from that callback
        // finds the list.
        SplashAd.setAds(owner, ads);

        MainThreadExecutor.getInstance().runOnMain(() -> notifyLoaded());
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Errors go through the same state change as results, so a late error after the timeout is
        // dropped too.
        if (SplashAd.updateState(owner, 2) == 3) {
            return;
        }

        if (SplashAd.getCallback(owner) != null) {
            MainThreadExecutor.getInstance().runOnMain(() -> notifyError(errorCode, msg));
        }
    }
}
