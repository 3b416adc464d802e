// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): a template ("express") ad - banner, feed, draw or
// interstitial. render() fills its view with a placeholder of the slot's accepted size; the view on screen is the
// show, its tap the click, its close mark the dislike (or, shown as an interstitial, the dismiss).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The listener of an interstitial: also told when it is dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onClickRetry();

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdPaused();

        void onVideoAdStartPlay();
    }

    /** The interaction type the callbacks carry: the stand-in's ads lead nowhere. */
    private static final int TYPE_NONE = 0;

    private final AdSlot slot;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private int slideIntervalTime;
    private View cover;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new FrameLayout(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored in this stub; the SDK shows its dislike dialog over it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    /** The stand-in has one creative, so there is nothing to rotate. */
    public void setSlideIntervalTime(int intervalMillis) {
        this.slideIntervalTime = intervalMillis;
    }

    /**
     * Rendering always succeeds in this stub, so onRenderFail is never called.
     */
    public void render() {
        StandIn.post(() -> {
            Context context = view.getContext();
            view.removeAllViews();
            view.addView(StandIn.placeholder(context,
                    StandIn.px(context, slot.expressWidth, ViewGroup.LayoutParams.MATCH_PARENT),
                    StandIn.px(context, slot.expressHeight, ViewGroup.LayoutParams.WRAP_CONTENT),
                    v -> {
                        if (listener != null) listener.onAdClicked(view, TYPE_NONE);
                    },
                    v -> close()));
            if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            StandIn.whenShown(view, () -> {
                if (listener != null) listener.onAdShow(view, TYPE_NONE);
            });
        });
    }

    /** Shows the rendered view over the activity as an interstitial. */
    public void showInteractionExpressAd(Activity activity) {
        cover = StandIn.cover(activity, view);
    }

    private void close() {
        if (cover != null) {
            StandIn.remove(cover);
            cover = null;
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        } else if (dislike != null) {
            // Reports a fixed choice at once with no dialog, where the SDK first lets the user
            // pick a dislike reason.
            dislike.onSelected(0, "close");
        }
    }

    public void destroy() {
        view.removeAllViews();
        StandIn.remove(cover);
        cover = null;
        listener = null;
        dislike = null;
    }
}
