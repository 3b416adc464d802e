/*
 * Holds the splash load status shared by AggrSplash and SplashCheckTask; access is synchronized
 * because the check task runs on a Timer thread.
 */
package cn.net.dalralor.adsdk.ad.impls.aggregate.splash;

public class SplashManager {

    public enum ProcessStatus {
        PENDING, PROCESSING, SUCCESS,
    }

    public ProcessStatus status;

    public SplashManager() {
        this.status = ProcessStatus.PENDING;
    }

    public synchronized ProcessStatus getStatus() {
        return status;
    }

    public synchronized void setStatus(ProcessStatus status) {
        this.status = status;
    }
}
