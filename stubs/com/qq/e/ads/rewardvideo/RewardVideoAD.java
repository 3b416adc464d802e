// Stand-in for the GDT SDK (com.qq.e): a reward video. It fetches nothing: loadAD answers on the main thread and the
// ad keeps for VALID_MILLIS. Shown, it lays a placeholder over the activity; there is no video to play, so it is at
// once complete and rewarded. Its tap is the click, its close mark the close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandIn;

public class RewardVideoAD {
    /** How long a loaded ad may be shown. */
    static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Activity activity;
    private final String posId;
    private final RewardVideoADListener listener;
    private final boolean verify;
    /** SystemClock.elapsedRealtime() by which the loaded ad must be shown; 0 until one is loaded. */
    private long expireTimestamp;
    private View cover;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener, boolean verify) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.verify = verify;
    }

    public void loadAD() {
        StandIn.post(() -> {
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void showAD() {
        cover = StandIn.cover(activity, StandIn.placeholder(activity, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onADClick(), v -> {
                    StandIn.remove(cover);
                    listener.onADClose();
                }));
        StandIn.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
        });
    }
}
