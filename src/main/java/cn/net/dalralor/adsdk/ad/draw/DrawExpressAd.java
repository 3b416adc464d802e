/*
 * Wraps one bytedance express draw ad as an NxNativeAdView. setNativeAd stores the ad and attaches
 * a DrawExpressListener. createView makes a FrameLayout container, and bindView asks the SDK to
 * render. On render success the listener puts the rendered view into that container, so createView
 * must run before rendering finishes or the view has nowhere to go.
 */
package cn.net.dalralor.adsdk.ad.draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.NxNativeAdView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 穿山甲 draw 模板广告
 */
public class DrawExpressAd implements NxNativeAdView, TTNativeExpressAd.ExpressVideoAdListener {

    /**
     * Read by DrawExpressListener to forward clicks, shows and render failures.
     */
    public DrawAdListener listener;
    public FrameLayout container;
    public TTNativeExpressAd nativeAd;

    public DrawExpressAd(DrawAdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public View createView(ViewGroup parent) {
        // The container is built once and reused, and a null parent with no container yet returns
        // null.
        if (container == null && parent != null) {
            container = new FrameLayout(parent.getContext());
        }
        return container;
    }

    private void bindListener() {
        if (this.nativeAd != null) {
            this.nativeAd.setExpressInteractionListener(new DrawExpressListener(this));
        }
    }

    @Override
    public void bindView(ViewGroup parent) {
        if (this.nativeAd != null) {
            nativeAd.render();
        }
    }

    public void setNativeAd(TTNativeExpressAd nativeAd) {
        this.nativeAd = nativeAd;
        bindListener();
    }

    @Override
    public void onClickRetry() {
    }

    @Override
    public void onVideoAdComplete() {
    }

    @Override
    public void onVideoAdContinuePlay() {
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
    }

    @Override
    public void onVideoAdPaused() {
    }

    @Override
    public void onVideoAdStartPlay() {
    }
}
