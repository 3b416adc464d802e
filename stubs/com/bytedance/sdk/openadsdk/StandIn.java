// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): not a CSJ class but the shared part of the stand-in ads,
// the main-thread poster and the placeholder view an ad shows in place of a fetched creative.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {
    /** Light orange: CSJ ads (the GDT stand-in's are light blue). */
    static final int COLOUR = 0xFFFFCC80;

    private StandIn() {
    }

    static void post(Runnable r) {
        postDelayed(r, 0);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** A slot size in dp to px; 0 or less gives the layout size fallback. */
    static int px(Context context, float dp, int fallback) {
        return dp > 0 ? Math.round(dp * context.getResources().getDisplayMetrics().density) : fallback;
    }

    /**
     * The ad: an "ad" label of width x height (px or a layout size) whose tap is the ad's click, with a "close" mark in
     * its top right corner (child 1) whose tap closes the ad.
     */
    static FrameLayout placeholder(Context context, int width, int height,
                                   View.OnClickListener click, View.OnClickListener close) {
        FrameLayout ad = new FrameLayout(context);
        ad.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        TextView label = new TextView(context);
        label.setText("ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(COLOUR);
        label.setOnClickListener(click);
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(context);
        mark.setText("close");
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(Color.DKGRAY);
        mark.setOnClickListener(close);
        ad.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return ad;
    }

    /** Runs r on the main thread once view is on screen (attached to a window), once. */
    static void whenShown(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Lays ad (centred, unless it has its own layout size) over the activity's content; returns the cover. */
    static View cover(Activity activity, View ad) {
        FrameLayout cover = new FrameLayout(activity);
        cover.setBackgroundColor(0x99000000);
        cover.setClickable(true);
        ViewGroup.LayoutParams params = ad.getLayoutParams();
        cover.addView(ad, params != null ? params : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(cover,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return cover;
    }

    static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
