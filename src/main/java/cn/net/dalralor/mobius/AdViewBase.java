/*
 * Renders one ad into a host ViewGroup and reports its lifecycle to an AdListener. render stores
 * the AdItem and calls loadAd. For a non-native ad, loadAd adds a full-size RelativeLayout and
 * downloads the first image URL; once the image arrives, the code on the parent's UI thread shows
 * it, checks exposure, calls onRendered and binds touch and click handling. For a native ad,
 * loadAd only registers scroll and layout listeners and binds interaction. checkExposure marks the
 * ad exposed once, tracks the impression and removes those listeners, and clicks count only after
 * exposure.
 */
package cn.net.dalralor.mobius;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.net.dalralor.mobius.ad.AdItem;
import cn.net.dalralor.mobius.ad.ErrorCodes;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AdViewBase {

    /**
     * Created by loadAd for non-native ads only and replaced on each load; the downloaded image is
     * added to it.
     */
    public RelativeLayout container;

    public AdItem adData;

    public ViewGroup parent;

    /**
     * Set once by checkExposure and never cleared in this class; handleAdClick ignores clicks
     * until it is true.
     */
    public boolean exposed;

    public boolean isNativeAd = false;

    /**
     * A weak reference does not keep the Context alive; render returns early once it has been
     * cleared.
     */
    public WeakReference<Context> contextRef;

    /**
     * Both listeners route to checkExposure. loadAd registers them only for native ads, and
     * checkExposure unregisters them after the first exposure.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkExposure;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::checkExposure;

    public AdListener adListener;

    public abstract void onRendered();


    public AdViewBase(Context context, ViewGroup adContainer, AdListener adListener) {
        this.contextRef = new WeakReference<>(context);
        this.parent = adContainer;
        this.adListener = adListener;
    }

    public AdViewBase(Context context, ViewGroup adContainer, boolean isNativeAd, AdListener adListener) {
        this.contextRef = new WeakReference<>(context);
        this.parent = adContainer;
        this.adListener = adListener;
        this.isNativeAd = isNativeAd;
    }


    /**
     * Runs through the parent's message queue after a successful download. Exposure is checked
     * right after the image is added and before onRendered and binding, so an ad already on screen
     * is exposed without any scroll or layout event.
     */
    private void onImageLoaded(HttpResponse resp) {
        showImage(resp);

        checkExposure();
        onRendered();

        bindInteraction();
    }

    /**
     * handleAdClick counts and reports the click only if the ad is exposed, but the AdItem is
     * passed to ClickReporter in either case.
     */
    private void onViewClicked(View view) {
        handleAdClick();

        ClickReporter.getInstance().handleClick(getContext(), adData);
    }


    /**
     * The three notify methods assume adListener is non-null; each caller checks it before
     * posting.
     */
    private void notifyError(int code, String msg) {
        adListener.onAdError(code, msg);
    }

    private void notifyExposed() {
        adListener.onAdExposed();
    }

    private void notifyClicked() {
        adListener.onAdClicked();
    }

    /**
     * Posts the error to the main thread; with no listener the error is dropped.
     */
    public final void reportError(int code, String msg) {
        if (adListener != null) {
            MainThreadExecutor.getInstance().runOnMain(() -> notifyError(code, msg));
        }
    }

    public final void loadImage(String url) {
        HttpHelper.asyncGetSimple(url, "", (resp) -> handleLoadResult(resp));
    }

    /**
     * A non-OK result becomes error 1003 through reportError, as a failed decode does.
     */
    private void handleLoadResult(HttpResponse resp) {
        if (HttpResponse.ResponseStatus.OK == resp.getStatus()) {
            // View.post runs onImageLoaded on the UI thread, where the view changes in showImage
            // must happen.
            parent.post((() -> onImageLoaded(resp)));
        } else {
            reportError(ErrorCodes.CODE_IMAGE_LOAD_FAILED, ErrorCodes.MSG_IMAGE_LOAD_FAILED);
        }
    }

    public final void showImage(HttpResponse resp) {
        try {
            byte[] bytes = resp.getBytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // MATCH_PARENT in both directions with FIT_XY stretches the image to the container's
            // full size, ignoring its aspect ratio.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );

            container.addView(imageView, params);
        } catch (Throwable e) {
            Logger.log("NxAd", "加载图片错误", e);
            reportError(ErrorCodes.CODE_IMAGE_LOAD_FAILED, ErrorCodes.MSG_IMAGE_LOAD_FAILED);
        }
    }

    /**
     * Each call for a non-native ad that passes loadAd's checks adds a new full-size RelativeLayout
     * to parent. Native ads use parent directly.
     */
    public void render(@NonNull AdItem adData) {
        // Returns with no error report when the Context is gone.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        setAdData(adData);
        loadAd();
    }

    @Nullable
    public Context getContext() {
        return contextRef != null ? contextRef.get() : null;
    }

    public final void handleAdClick() {
        // Ignores clicks until checkExposure has marked the ad exposed, so each counted click
        // follows an impression.
        if (!exposed) {
            return;
        }

        trackClick();
        if (adListener != null) {
            MainThreadExecutor.getInstance()
                    .runOnMain(this::notifyClicked);
        }
    }

    /**
     * Each call creates a new ClickTracker that gets touch events and is attached to the
     * registered ad. findAd must return non-null for this ad's reqId and id.
     */
    public final void bindInteraction() {
        // Without a parent nothing is bound. For native ads this runs from loadAd; for image ads
        // it runs after the image is shown.
        if (parent != null) {
            ClickTracker clickTracker = new ClickTracker();

            AdRegistry.getInstance().findAd(adData.getReqId(), adData.getId()).attachClickTracker(clickTracker);

            // The touch listener feeds the ClickTracker, and the click listener leads to
            // onViewClicked.
            parent.setOnTouchListener(clickTracker);
            parent.setOnClickListener(this::onViewClicked);
        }
    }

    public final void checkExposure() {
        // Called from scroll and layout callbacks as well as after image load; once exposed is
        // set, every later call returns here.
        if (!isVisible(parent) || exposed) {
            return;
        }
        exposed = true;

        trackImpression();
        if (adListener != null) {
            MainThreadExecutor.getInstance()
                    .runOnMain(this::notifyExposed);
        }
        // Listeners are removed after the first exposure because any later call would return early
        // anyway.
        parent.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        parent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public final void loadAd() {
        try {
            // Each check reports its own error code and stops; an exception thrown below is only
            // logged and not reported to the listener.
            if (parent == null) {
                reportError(ErrorCodes.CODE_AD_VIEW_MISSING, ErrorCodes.MSG_AD_VIEW_MISSING);
                return;
            }
            if (adData == null) {
                reportError(ErrorCodes.CODE_AD_CONTENT_MISSING, ErrorCodes.MSG_AD_CONTENT_MISSING);
                return;
            }
            // Native ads draw nothing here, so exposure waits for a scroll or layout event on the
            // parent.
            if (isNativeAd) {
                parent.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                parent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                bindInteraction();
            } else {
                // The container is added to parent before the URL check, so a bad resource still
                // leaves an empty container in the layout.
                container = new RelativeLayout(contextRef.get());
                ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );

                parent.addView(container, containerParams);

                List<String> imageUrls = adData.getImageUrls();
                // Only the first image URL is used; a null or empty list, or an empty first entry,
                // is reported as a resource error.
                if (imageUrls == null || imageUrls.size() == 0 || TextUtils.isEmpty(imageUrls.get(0))) {
                    reportError(ErrorCodes.CODE_AD_RESOURCE_ERROR, ErrorCodes.MSG_AD_RESOURCE_ERROR);
                    return;
                }
                loadImage(imageUrls.get(0));
            }
        } catch (Exception e) {
            Logger.error("NxAd", "exception = " + e.toString());
        }
    }

    // Visible when the whole width and at least half the height are on screen
    public final boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, which fails
        // the check whatever the rect holds.
        boolean visible = view.getGlobalVisibleRect(rect);
        int visibleHeight = rect.height();
        // Example: a view measured 1080 by 600 passes when its on-screen rect is 1080 wide and at
        // least 300 high; by integer division, a height of 601 also needs only 300.
        if (visible && rect.width() >= view.getMeasuredWidth() && visibleHeight >= view.getMeasuredHeight() / 2) {
            return true;
        }
        return false;
    }

    public final void trackClick() {
        // Does nothing without adData; the reqId and id pair identifies the ad to NxAdSdk.
        if (adData != null) {
            NxAdSdk.getInstance()
                    .trackClick(adData.getReqId(), adData.getId());
        }
    }

    public final void trackImpression() {
        if (adData != null) {
            NxAdSdk.getInstance()
                    .trackExposure(adData.getReqId(), adData.getId());
        }
    }

    public void setAdData(AdItem adData) {
        this.adData = adData;
    }
}
