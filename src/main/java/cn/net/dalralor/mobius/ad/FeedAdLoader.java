/*
 * Runs several feed requests at once and gathers their results into one list for the caller. load
 * resets the shared counter and queue, then starts count requests through the base loader. Each
 * result, success or failure, comes back through FeedAdListener to onAdsReceived, which adds any
 * items and increments the counter. When the counter reaches count, the callback gets either a
 * copy of all gathered items or CODE_NOT_REQUESTED if none arrived. The atomic counter and
 * concurrent queue are built for results that may arrive on different threads.
 */
package cn.net.dalralor.mobius.ad;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.dalralor.mobius.AdLoader;
import cn.net.dalralor.mobius.AdSlot;
import cn.net.dalralor.mobius.AdSlotFactory;
import cn.net.dalralor.mobius.NativeAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 信息流广告请求器
 *
 */

public class FeedAdLoader extends AdLoader {

    private int count;
    private FeedAdFetchCallback callback;

    /**
     * Number of requests of the current round that have reported back, whether they succeeded or
     * failed.
     */
    private AtomicInteger completed;
    private ConcurrentLinkedQueue<AdItem> ads;

    /**
     * Renders an already fetched item into a new NativeAdView; it is static and uses no loader
     * state.
     */
    public static void showAd(Context context, ViewGroup container, AdItem ad, FeedAdInteractionListener callback) {
        NativeAdView adView = new NativeAdView(context, container, callback);
        adView.render(ad);
    }

    public FeedAdLoader(FeedAdFetchCallback callback) {
        this.callback = callback;
        completed = new AtomicInteger(0);
        ads = new ConcurrentLinkedQueue<>();
        registerListener();
    }

    private void registerListener() {
        setLoadListener(new FeedAdListener(this));
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public AdSlot buildRequest() {
        return AdSlotFactory.createAdSlot(slotId, width, height, 2);
    }

    @Override
    public void load(Context context) {
        // Reset before sending, so counts and items from an earlier load do not mix into this
        // round.
        completed.set(0);
        ads.clear();
        for (int i = 0; i < count; i++) {
            super.load(context);
        }
    }

    public void onAdsReceived(List<AdItem> ads) {
        if (ads != null && ads.size() > 0) {
            this.ads.addAll(ads);
        }

        // addAndGet gives each arriving result a distinct value, so only one of them sees the
        // value equal to count and the callback fires once per round. For example, with count 3 it
        // fires on the third result, even if the first two failed.
        if (completed.addAndGet(1) == count && callback != null) {
            if (this.ads.size() == 0) {
                callback.onError(ErrorCodes.CODE_NOT_REQUESTED, ErrorCodes.MSG_NOT_REQUESTED);
            } else {
                // The queue is copied into a new list, so a later load's clear does not empty the
                // list the caller already holds.
                List<AdItem> resultList = new ArrayList<>();
                resultList.addAll(this.ads);
                callback.onFetched(resultList);
            }
        }
    }

    public static class FeedAdLoaderBuilder {

        private FeedAdFetchCallback callback;
        private String slotId;
        private int width;
        private int height;
        /**
         * Defaults to one request per load when setCount is not called.
         */
        private int count = 1;

        public FeedAdLoaderBuilder setCallback(FeedAdFetchCallback callback) {
            this.callback = callback;
            return this;
        }

        public FeedAdLoaderBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public FeedAdLoaderBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public FeedAdLoaderBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public FeedAdLoaderBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public FeedAdLoader build() {
            FeedAdLoader feedAdLoader = new FeedAdLoader(callback);
            feedAdLoader.setSlotId(slotId);
            feedAdLoader.setWidth(width);
            feedAdLoader.setHeight(height);
            feedAdLoader.setCount(count);
            return feedAdLoader;
        }
    }
}
