package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdListener;

/**
 * 横幅广告回调接口
 *
 */
public interface BannerAdCallback extends AdListener {

    /**
     * 已加载
     */
    void onAdLoaded();

    /**
     * 加载错误编码
     *
     * @param errorCode 编码
     * @param message   信息
     */
    void onError(int errorCode, String message);

    /**
     * Redeclared from AdListener, so one implementation satisfies both interfaces.
     */
    @Override
    void onAdExposed();

    @Override
    void onAdError(int errorCode, String message);

    @Override
    void onAdClicked();
}
