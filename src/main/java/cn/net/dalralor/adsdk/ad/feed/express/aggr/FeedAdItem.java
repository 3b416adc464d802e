/*
 * Holds one loaded feed ad: its source, the SDK ad object and the view to show. destroy() and
 * render() cast ad by source type, so ad must be a NativeExpressADView for GDT and a
 * TTNativeExpressAd for CSJ. For any other type, both calls do nothing.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import android.view.View;

import cn.net.dalralor.adsdk.models.AdSourceType;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public class FeedAdItem<T> {
    public AdSourceType sourceType;
    public T ad;
    public View view;

    public FeedAdItem() {

    }

    public FeedAdItem(AdSourceType type, T ad) {
        sourceType = type;
        this.ad = ad;
    }

    public FeedAdItem(AdSourceType type, T ad, View view) {
        sourceType = type;
        this.ad = ad;
        this.view = view;
    }

    /**
     * Copies references only, so both items share one ad and one view.
     */
    public void copyFrom(FeedAdItem<T> item) {
        this.sourceType = item.sourceType;
        this.view = item.view;
        this.ad = item.ad;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public T getAd() {
        return ad;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * A null sourceType makes this switch throw a NullPointerException.
     */
    public void destroy() {
        switch (sourceType) {
            case GDT:
                ((NativeExpressADView) ad).destroy();
                break;
            case CSJ:
                ((TTNativeExpressAd) ad).destroy();
                break;
        }
    }

    public void render() {
        switch (sourceType) {
            case GDT:
                ((NativeExpressADView) ad).render();
                break;
            case CSJ:
                ((TTNativeExpressAd) ad).render();
                break;
        }
    }
}
