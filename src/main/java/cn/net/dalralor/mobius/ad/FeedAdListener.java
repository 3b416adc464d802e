/*
 * Adapts one fetch result for FeedAdLoader. A non-empty list goes to onAdsReceived, while an empty
 * list or an error is logged and reported as null. Either way, each call counts once toward the
 * loader's completed total.
 */
package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdLoadListener;
import cn.net.dalralor.mobius.Logger;

import java.util.List;

/**
 * 信息流广告回调
 * @brief 被{@link FeedAdLoader#FeedAdLoader(FeedAdFetchCallback)}调用
 *
 */

public class FeedAdListener implements AdLoadListener {

    private final FeedAdLoader loader;

    public FeedAdListener(FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFetched(List<AdItem> ads) {
        if (ads == null || ads.size() == 0) {
            onError(ErrorCodes.CODE_NOT_REQUESTED, ErrorCodes.MSG_NOT_REQUESTED);
        } else {
            loader.onAdsReceived(ads);
        }
    }

    @Override
    public void onError(int code, String msg) {
        Logger.log("NxAd", "获取自渲染信息流广告失败 " + code + " " + msg);
        // Passing null, rather than simply returning, keeps the completion count moving, so one
        // failed request does not hold back the final callback.
        loader.onAdsReceived(null);
    }
}
