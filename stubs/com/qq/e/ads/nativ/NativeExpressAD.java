// Stand-in for the GDT SDK (com.qq.e): the loader of template ads. It fetches nothing: loadAD answers on the main
// thread with one NativeExpressADView of the asked size.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;
    private DownAPPConfirmPolicy downAPPConfirmPolicy;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Stored but never read, so unlike the SDK it changes nothing here.
     */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.downAPPConfirmPolicy = policy;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * The count is ignored and onNoAD never comes, whereas the SDK requests up to count ads and
     * reports onNoAD when none are filled.
     */
    public void loadAD(int count) {
        StandIn.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            views.add(new NativeExpressADView(context, size, listener));
            listener.onADLoaded(views);
        });
    }
}
