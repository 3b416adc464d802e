/*
 * Callback facing the caller for feed loading. It restates AdLoadListener's two methods, through
 * which FeedAdLoader reports the merged result.
 */
package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdLoadListener;

import java.util.List;

/**
 * 信息流广告获取信息回调
 *
 */

public interface FeedAdFetchCallback extends AdLoadListener {

    @Override
    void onError(int code, String msg);

    @Override
    void onFetched(List<AdItem> ads);
}
