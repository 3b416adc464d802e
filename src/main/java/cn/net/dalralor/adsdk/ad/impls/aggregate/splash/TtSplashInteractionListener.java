/*
 * Forwards the vendor splash display events of one TtSplashAdapter to that adapter's listener and
 * ignores the view and type arguments. Skipping and the countdown running out both end as
 * onAdClosed.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class TtSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final TtSplashAdapter owner;

    public TtSplashInteractionListener(TtSplashAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onAdClicked(View view, int type) {
        owner.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        owner.listener.onAdShow();
    }

    @Override
    public void onAdSkip() {
        owner.listener.onAdClosed();
    }

    @Override
    public void onAdTimeOver() {
        owner.listener.onAdClosed();
    }
}
