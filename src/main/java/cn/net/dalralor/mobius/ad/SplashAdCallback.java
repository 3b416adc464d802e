package cn.net.dalralor.mobius.ad;

import cn.net.dalralor.mobius.AdListener;

/**
 * 开屏回调接口
 *
 */
public interface SplashAdCallback extends AdListener {

    /**
     * 跳过按钮被单击
     */
    void onAdSkip();

    /**
     * 广告展示
     */
    void onAdShown();

    /**
     * 已加载
     */
    void onAdLoaded();

    /**
     * 超时
     */
    void onTimeout();

    /**
     * 倒计时
     *
     * @param millisUntilFinished 剩余时间
     */
    void onCountdown(long millisUntilFinished);

    /**
     * 加载错误编码
     *
     * @param errorCode 编码
     * @param message   信息
     */
    void onError(int errorCode, String message);

    /**
     * Redeclared from AdListener. onAdLoaded, onError and onTimeout all arrive on the main thread,
     * and a timeout suppresses any later fetch result.
     */
    @Override
    void onAdExposed();

    @Override
    void onAdError(int errorCode, String message);

    @Override
    void onAdClicked();
}
