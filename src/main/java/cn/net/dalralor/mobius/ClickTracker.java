/*
 * Touch listener that records where and when a press started and ended: view-relative and
 * screen-absolute coordinates plus wall-clock milliseconds for ACTION_DOWN and ACTION_UP, all
 * readable through the getters. It returns false, so the touch is not consumed and the view's own
 * handling, such as click listeners, still runs.
 */
package cn.net.dalralor.mobius;

import android.view.MotionEvent;
import android.view.View;

public class ClickTracker implements View.OnTouchListener {
    /**
     * The plain values are relative to the touched view, the Raw values to the screen; each stays
     * 0 until its first matching event.
     */
    public double downX;
    public double downY;
    public double upX;
    public double upY;
    public long downTime;
    public double downRawX;
    public double downRawY;
    public double upRawX;
    public double upRawY;
    public long upTime;

    public double getDownRawX() {
        return downRawX;
    }

    public double getDownRawY() {
        return downRawY;

    }

    public long getUpTime() {
        return upTime;
    }

    public long getDownTime() {
        return downTime;
    }

    public double getUpRawX() {
        return upRawX;
    }

    public double getUpRawY() {
        return upRawY;
    }

    public double getDownX() {
        return downX;
    }

    public double getDownY() {
        return downY;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only plain DOWN and UP match; MOVE, CANCEL and pointer events change nothing, so a
        // cancelled gesture keeps the previous up values.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Taken from System.currentTimeMillis, not from the event's own timestamp, so the
                // values are epoch milliseconds.
                downTime = System.currentTimeMillis();
                Logger.debug("NxAd", String.format("ClickInfo Down %.2f %.2f %.2f %.2f %d",
                        downX, downY, downRawX, downRawY, downTime));
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                upRawX = event.getRawX();
                upRawY = event.getRawY();
                upTime = System.currentTimeMillis();
                Logger.debug("NxAd", String.format("ClickInfo Up %.2f %.2f %.2f %.2f %d",
                        upX, upY, upRawX, upRawY, upTime));
                break;
        }
        return false;
    }
}
