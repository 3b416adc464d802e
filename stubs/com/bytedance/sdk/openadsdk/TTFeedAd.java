// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): a self-render feed ad. The stand-in fetches nothing, so
// it has no images and its title names the slot; the caller draws it. Once registered, the container on screen is
// the show, a tap on a click view the click (on a creative view, the creative click).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private final String title;
    private final List<TTImage> images = new ArrayList<>();

    TTFeedAd(AdSlot slot) {
        this.title = "ad " + slot.codeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        // Always empty in this stub, where the SDK returns the loaded ad's description text.
        return "";
    }

    public String getSource() {
        return "";
    }

    public List<TTImage> getImageList() {
        return images;
    }

    public int getImageMode() {
        // A fixed mode in this stub; the SDK reports each ad's own image mode.
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           TTNativeAd.AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (creativeViews != null) {
            for (View view : creativeViews) view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        StandIn.whenShown(container, () -> listener.onAdShow(this));
    }
}
