/*
 * Receives video lifecycle events for each loaded GDT express view; bindAd creates one instance
 * per view. Every method body is empty, so video init, loading, playback, completion, errors and
 * detail-page changes are neither logged nor forwarded. A video error reported here does not reach
 * the loader's render-failure path.
 */
package cn.net.dalralor.adsdk.ad.feed.express.aggr;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtMediaListener implements NativeExpressMediaListener {
    public final GdtFeedAdapter owner;

    public GdtMediaListener(GdtFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }
}
