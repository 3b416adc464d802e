/*
 * Runs on each timer firing to decide whether the splash load can start. Once the SDK reports
 * initialized, it moves the manager to PROCESSING and starts the AdLoader. It cancels the timer on
 * SUCCESS or after 3000 ms.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

import cn.net.dalralor.adsdk.AdSdk;

import java.util.Timer;
import java.util.TimerTask;

public class SplashCheckTask extends TimerTask {
    public final AggrSplash owner;
    public final long startTime;
    public final Timer timer;

    public SplashCheckTask(AggrSplash owner, long startTime, Timer timer) {
        this.owner = owner;
        this.startTime = startTime;
        this.timer = timer;
    }

    @Override
    public void run() {
        // After three seconds the timer stops even if the SDK never became ready or no result came
        // back.
        if (System.currentTimeMillis() - startTime >= 3000) {
            timer.cancel();
            return;
        }

        switch (owner.getManager().getStatus()) {
            case PENDING:
                if (AdSdk.getInstance().isInitialized()) {
                    // Switched before load() so later runs fall into PROCESSING and never start a
                    // second load.
                    owner.getManager().setStatus(SplashManager.ProcessStatus.PROCESSING);
                    owner.getAdLoader().load();
                }
                break;
            case PROCESSING:
                break;
            case SUCCESS:
                timer.cancel();
                break;

        }
    }
}
