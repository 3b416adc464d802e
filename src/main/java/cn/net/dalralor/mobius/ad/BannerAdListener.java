package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdLoadListener;

import java.util.List;

/**
 * 横幅广告回调
 * @brief 被{@link BannerAd#BannerAd(Context, ViewGroup, BannerAdCallback)}调用
 *
 */

public class BannerAdListener implements AdLoadListener {

    private final BannerAd owner;

    public BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    /**
     * A null or empty list, or a null first item, reports CODE_NOT_REQUESTED to the callback.
     * Otherwise the callback hears that the ad loaded and only the first item of the list is
     * rendered.
     */
    @Override
    public void onFetched(List<AdItem> ads) {
        if (ads == null || ads.size() == 0 || ads.get(0) == null) {
            if (BannerAd.getCallback(owner) != null) {
                BannerAd.getCallback(owner).onError(ErrorCodes.CODE_NOT_REQUESTED, ErrorCodes.MSG_NOT_REQUESTED);
            }
            return;
        }

        if (ads.size() > 0 && ads.get(0) != null) {
            if (BannerAd.getCallback(owner) != null) {
                BannerAd.getCallback(owner).onAdLoaded();
            }
            BannerAd.getRenderer(owner).render(ads.get(0));
        }
    }

    /**
     * Fetch errors reach the callback with their code and message unchanged. With a null callback
     * they are dropped.
     */
    @Override
    public void onError(int code, String msg) {
        if (BannerAd.getCallback(owner) != null) {
            BannerAd.getCallback(owner).onError(code, msg);
        }
    }
}
