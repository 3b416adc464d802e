/*
 * Loads one banner ad and shows it in a container the caller supplies. The constructor registers a
 * BannerAdListener with the AdLoader base. When a fetch completes, that listener reads the
 * callback and renderer back through the static getters, tells the callback, and passes the first
 * item to the SimpleAdView. The builder only gathers arguments; build creates the ad and then
 * copies the slot id and size onto the inherited fields that buildRequest reads.
 */
package cn.net.dalralor.mobius.ad;

import android.content.Context;
import android.view.ViewGroup;

import cn.net.dalralor.mobius.AdLoadListener;
import cn.net.dalralor.mobius.AdLoader;
import cn.net.dalralor.mobius.AdSlot;
import cn.net.dalralor.mobius.AdSlotFactory;
import cn.net.dalralor.mobius.SimpleAdView;

/**
 * 横幅广告
 *
 */
public class BannerAd extends AdLoader {

    private BannerAdCallback callback;
    private SimpleAdView renderer;
    private AdLoadListener listener;

    public static class BannerAdBuilder {

        private Context context;
        private ViewGroup container;
        private String slotId;
        private int width;
        private int height;
        private BannerAdCallback callback;

        public BannerAdBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public BannerAdBuilder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public BannerAdBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public BannerAdBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public BannerAdBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public BannerAdBuilder setCallback(BannerAdCallback callback) {
            this.callback = callback;
            return this;
        }

        public BannerAd build() {
            BannerAd ad = new BannerAd(context, container, callback);
            // Width and height stay 0 if their builder setters were never called.
            ad.setSlotId(slotId);
            ad.setWidth(width);
            ad.setHeight(height);
            return ad;
        }
    }

    /**
     * 构造函数
     * @param context 上下文, 必填
     * @param adContainer 广告容器, 必填
     * @param callback 回调, 必填, 接收事件: 失败
     */
    public BannerAd(Context context, ViewGroup adContainer, BannerAdCallback callback) {
        // The listener holds this object and reads the callback field through getCallback, so the
        // field must be set before a fetch can finish; it is assigned next, before the listener is
        // registered.
        listener = new BannerAdListener(this);
        this.callback = callback;
        setLoadListener(listener);

        // The same callback object is also handed to the view, so it receives events from
        // rendering as well as from loading.
        renderer = new SimpleAdView(context, adContainer, callback);
    }

    /**
     * Static accessors that let BannerAdListener reach the private fields; they do not check ad
     * for null.
     */
    public static BannerAdCallback getCallback(BannerAd ad) {
        return ad.callback;
    }

    public static SimpleAdView getRenderer(BannerAd ad) {
        return ad.renderer;
    }

    @Override
    public AdSlot buildRequest() {
        // The last argument is 1 here, 2 in FeedAdLoader and 3 in SplashAd; it is the one value
        // that tells the three request kinds apart.
        return AdSlotFactory.createAdSlot(slotId, width, height, 1);
    }
}
