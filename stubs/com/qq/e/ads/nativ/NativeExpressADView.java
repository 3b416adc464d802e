// Stand-in for the GDT SDK (com.qq.e): a template ad, itself the view the caller places. render() fills it with a
// placeholder of the asked size; on screen is the exposure, its tap the click, its close mark the close.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandIn;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private NativeExpressAD.NativeExpressADListener listener;
    /** The stand-in's ads have no video, so it is kept only. */
    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        StandIn.post(() -> {
            if (listener == null) return;
            removeAllViews();
            addView(StandIn.placeholder(getContext(),
                    StandIn.size(size.width, ViewGroup.LayoutParams.MATCH_PARENT),
                    StandIn.size(size.height, ViewGroup.LayoutParams.WRAP_CONTENT),
                    v -> listener.onADClicked(this), v -> listener.onADClosed(this)));
            listener.onRenderSuccess(this);
            StandIn.whenShown(this, () -> {
                if (listener != null) listener.onADExposure(this);
            });
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
        mediaListener = null;
    }
}
