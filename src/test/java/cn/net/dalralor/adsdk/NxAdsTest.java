/*
 * Robolectric tests that load each public ad class from every source a place config names and then
 * check that the result is on screen. host starts the SDK and waits for init, so every test begins
 * with a ready SDK. place builds a one-source place per test and source, so passes of a loop never
 * share config. The wait helpers poll up to 5 s for success or an error, fail on any error, and
 * only then look at views. Banners, splashes and feeds land in the caller's container;
 * interstitials and videos add a view to the activity's content instead.
 */
package cn.net.dalralor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.net.dalralor.adsdk.ad.NxAdSdk;
import cn.net.dalralor.adsdk.ad.NxBannerAd;
import cn.net.dalralor.adsdk.ad.NxDrawAd;
import cn.net.dalralor.adsdk.ad.NxExpressAd;
import cn.net.dalralor.adsdk.ad.NxFeedAd;
import cn.net.dalralor.adsdk.ad.NxFullScreenVideoAd;
import cn.net.dalralor.adsdk.ad.NxInterstitialAd;
import cn.net.dalralor.adsdk.ad.NxNativeAdView;
import cn.net.dalralor.adsdk.ad.NxNativeDrawAd;
import cn.net.dalralor.adsdk.ad.NxNativeFeedAd;
import cn.net.dalralor.adsdk.ad.NxRewardVideoAd;
import cn.net.dalralor.adsdk.ad.NxSplashAd;

import com.callenia.mguitar.Host;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/**
 * Each ad kind (D2-D9) loaded through its public class from the sources the place config names,
 * then shown in a visible activity.
 */
@RunWith(RobolectricTestRunner.class)
public class NxAdsTest {
    private Activity activity;
    private FrameLayout container;

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void host() {
        container = Host.container();
        activity = (Activity) container.getContext();
        NxAdSdk.init(activity, "standin-media", false);
        assertTrue(Host.until(AdSdk.getInstance()::isInitialized, 5000));
    }

    /** The place, named after the test and source, serves from that one source. */
    private static String place(String job, String source) {
        // Example: place("d2", "CSJ") gives "d2_CSJ", served by CSJ alone.
        String place = job + "_" + source;
        StandInServer.setPlaceSources(place, source);
        return place;
    }

    private void loaded(String source, AdCalls calls) {
        // Stopping on either callback lets an error fail fast in the assertNull below instead of
        // as a 5 s timeout.
        assertTrue(source + " loaded", Host.until(() -> calls.loaded || calls.error != null, 5000));
        assertNull(source + " error", calls.error);
    }

    private void shownInContainer(String source, AdCalls calls) {
        assertTrue(source + " shown", Host.until(() -> calls.shown || calls.error != null, 5000));
        assertNull(source + " error", calls.error);
        // isShown also needs every ancestor to be visible, so this checks that the ad sits in the
        // visible activity and not merely in the view tree.
        assertTrue(source + " ad in the container", container.getChildCount() > 0 && container.getChildAt(0).isShown());
    }

    /** Interstitials and videos lay their view over the activity's content, beside the caller's. */
    private void showOverActivity(String source, AdCalls calls, Runnable show) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counting the children before show lets the check require exactly one new view, placed
        // after the existing ones.
        int views = content.getChildCount();
        show.run();
        assertTrue(source + " shown", Host.until(() -> calls.shown || calls.error != null, 5000));
        assertNull(source + " error", calls.error);
        assertEquals(source + " ad over the activity", views + 1, content.getChildCount());
        assertTrue(content.getChildAt(views).isShown());
    }

    @Test
    public void splashLoadsAndShowsFromEachSource() {
        for (String source : new String[]{"CSJ", "GDT", "MOBIUS"}) {
            // Cleared on each pass so that child 0 is this source's ad and not the previous one's.
            container.removeAllViews();
            AdCalls calls = new AdCalls();
            NxSplashAd ad = new NxSplashAd(activity, container, place("d2", source), calls);
            ad.load();
            loaded(source, calls);
            ad.show();
            shownInContainer(source, calls);
        }
    }

    @Test
    public void bannerLoadsAndShows() {
        for (String source : new String[]{"GDT", "CSJ"}) {
            container.removeAllViews();
            AdCalls calls = new AdCalls();
            NxBannerAd ad = new NxBannerAd(activity, place("d3", source), container, calls, 30000, 640, 100);
            ad.load();
            loaded(source, calls);
            ad.show();
            shownInContainer(source, calls);
        }
    }

    @Test
    public void expressFeedLoadsAndRenders() {
        for (String source : new String[]{"CSJ", "GDT"}) {
            container.removeAllViews();
            AdCalls.Draw calls = new AdCalls.Draw();
            // load(1) asks for a single item, which is then read back as items.get(0).
            new NxDrawAd(activity, place("d4", source), calls, 320, 0).load(1);
            loaded(source, calls);
            NxNativeDrawAd item = (NxNativeDrawAd) calls.items.get(0);
            // Adding the item's view first puts it at child 0, where shownInContainer looks after
            // render.
            container.addView(item.getView());
            item.render();
            shownInContainer(source, calls);
        }
    }

    /** A CSJ splash with the caller's skip view, so counted down here (3 s), loaded and shown. */
    private void showSplashWithSkipView(Activity screen, ViewGroup box, AdCalls calls) {
        NxSplashAd ad = new NxSplashAd(screen, box, place("d2_skip", "CSJ"), calls);
        ad.setSkipViewWithTimeout(new View(screen), 3000);
        ad.load();
        loaded("CSJ", calls);
        ad.show();
        assertTrue(Host.until(() -> calls.shown, 5000));
    }

    @Test
    public void splashCountdownClosesOnceAndNotWhileAway() {
        // the countdown runs out while the user is away: the close waits for the return
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout box = new FrameLayout(screen.get());
        screen.get().setContentView(box);
        AdCalls away = new AdCalls();
        showSplashWithSkipView(screen.get(), box, away);
        screen.pause();
        // Four seconds of main-looper time takes the 3 s countdown past its end while the screen
        // is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(away.closed);
        screen.resume();
        // Nothing is idled after resume, so the close that was held back runs as part of the
        // resume itself.
        assertTrue(away.closed);
        // a click closes the splash a second later; the countdown then stops with it
        AdCalls clicked = new AdCalls();
        showSplashWithSkipView(activity, container, clicked);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        // One second of looper time lets the close that follows the click run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clicked.closed);
        // Reset so the check below catches any second close, which must not come once the
        // countdown has stopped.
        clicked.closed = false;
        // Four more seconds would outlast the 3 s countdown if it were still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(clicked.closed);
    }

    @Test
    public void selfRenderFeedLoadsAndBinds() {
        for (String source : new String[]{"GDT", "CSJ", "MOBIUS"}) {
            container.removeAllViews();
            AdCalls.Feed calls = new AdCalls.Feed();
            // Self-render feed items are put on screen through the caller's own views by bindView.
            NxNativeFeedAd ad = new NxNativeFeedAd(activity, place("d5", source), calls, 320, 160);
            ad.loadAd(1);
            loaded(source, calls);
            NxFeedAd item = (NxFeedAd) calls.items.get(0);
            assertFalse(source + " title", TextUtils.isEmpty(item.getTitle()));
            // Every source's ad is expected to be a single large image.
            assertEquals(source + " type", NxFeedAd.AdType.IMAGE_SINGLE_LARGE, item.getAdType());
            TextView itemView = new TextView(activity);
            itemView.setText(item.getTitle());
            List<View> clickViews = Collections.singletonList(itemView);
            // bindView places the ad in the container, which shownInContainer then checks;
            // itemView is also the only click view.
            ad.bindView(item, container, itemView, new FrameLayout(activity), clickViews);
            shownInContainer(source, calls);
        }
    }

    @Test
    public void expressFeedLoadsAndClosesAfterClearAds() {
        AdCalls.Draw calls = new AdCalls.Draw();
        NxDrawAd ad = new NxDrawAd(activity, place("d4_clear", "GDT"), calls, 320, 0);
        // clearAds runs before anything has loaded, and the load after it must still deliver.
        ad.clearAds();
        ad.load(1);
        loaded("GDT", calls);
        NxNativeDrawAd item = (NxNativeDrawAd) calls.items.get(0);
        container.addView(item.getView());
        item.render();
        shownInContainer("GDT", calls);
        // the stand-in ad's close mark; the listener hears of the close through onFeedAdLoaded
        ((ViewGroup) ((ViewGroup) item.getView()).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(calls.closed);
    }

    @Test
    public void drawVideoLoadsAndRenders() {
        AdCalls calls = new AdCalls();
        // NxInterstitialAd hands its NxNativeAdView items to the feed callback, so they are read
        // from calls.items.
        new NxInterstitialAd(activity, place("d6", "CSJ"), calls, 320, 480).loadAd(1);
        loaded("CSJ", calls);
        NxNativeAdView item = (NxNativeAdView) calls.items.get(0);
        // The view is created and added before bindView, so the container already holds child 0
        // when the show is checked.
        container.addView(item.createView(container));
        item.bindView(container);
        shownInContainer("CSJ", calls);
    }

    @Test
    public void interstitialLoadsAndShows() {
        for (String source : new String[]{"CSJ", "GDT"}) {
            AdCalls calls = new AdCalls();
            NxExpressAd ad = new NxExpressAd(activity, place("d7", source), calls, 300, 300);
            ad.load();
            loaded(source, calls);
            // show is passed as a Runnable so that the content's child count is read before the
            // show starts.
            showOverActivity(source, calls, ad::show);
        }
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        for (String source : new String[]{"CSJ", "GDT"}) {
            AdCalls calls = new AdCalls();
            NxRewardVideoAd ad = new NxRewardVideoAd(activity, place("d8", source), 1, true, calls);
            ad.load();
            loaded(source, calls);
            showOverActivity(source, calls, ad::show);
        }
    }

    @Test
    public void rewardVideoLoadsAndShows() {
        for (String source : new String[]{"CSJ", "GDT"}) {
            AdCalls calls = new AdCalls();
            NxFullScreenVideoAd ad = new NxFullScreenVideoAd(activity, place("d9", source), 1, true, calls);
            ad.load();
            loaded(source, calls);
            showOverActivity(source, calls, ad::show);
        }
    }
}
