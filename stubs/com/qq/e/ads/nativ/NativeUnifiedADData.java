// Stand-in for the GDT SDK (com.qq.e): a self-render ad. The stand-in fetches nothing, so it has one text layout with
// no image and its title names the slot; the caller draws it. Once bound, the container on screen is the exposure,
// a tap on a click view the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.title = "ad " + posId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always empty here, where the SDK gives the ad's description text.
     */
    public String getDesc() {
        return "";
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_1IMAGE_2TEXT;
    }

    /** No image was fetched. */
    public String getImgUrl() {
        return null;
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    /** logoParams places the network's logo; the stand-in shows none. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
        }
        StandIn.whenShown(container, () -> {
            if (eventListener != null) eventListener.onADExposed();
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /** There is no video: the media view shows a placeholder, whose tap is a click on the video. */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        FrameLayout ad = StandIn.placeholder(mediaView.getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, v -> listener.onVideoClicked(), null);
        ad.getChildAt(1).setVisibility(View.GONE);
        mediaView.removeAllViews();
        mediaView.addView(ad);
    }
}
