/*
 * Timer task that marks the splash ad as timed out, which posts onTimeout unless a result has
 * already arrived, then cancels the Timer so its thread ends.
 */
package cn.net.dalralor.mobius.ad;

import java.util.TimerTask;

/**
 * 开屏广告超时定时器
 * @brief 被{@link SplashAd#startTimer()}引用
 *
 */

public class SplashTimeoutTask extends TimerTask {

    private final SplashAd owner;

    public SplashTimeoutTask(SplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SplashAd.updateState(owner, 3);
        SplashAd.getTimer(owner).cancel();
    }
}
