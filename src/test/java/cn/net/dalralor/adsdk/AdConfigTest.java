/*
 * Robolectric tests of how the ad SDK starts up and of the per-place config that every ad load
 * depends on, run against StandInServer, which is started once for the class. Each test gets a
 * fresh container from Host and takes its activity from the container's context. Tests that need
 * an untouched SDK clear AdSdk.instance, and SdkInit.appId where needed, themselves; the rest call
 * init, which waits up to 5 s for isInitialized. setPlaceSources sets each test's place config,
 * and its arguments after the place are the sources in the order they are tried.
 */
package cn.net.dalralor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.net.dalralor.adsdk.ad.AdError;
import cn.net.dalralor.adsdk.ad.NxAdSdk;
import cn.net.dalralor.adsdk.ad.NxBannerAd;
import cn.net.dalralor.adsdk.ad.NxSplashAd;
import cn.net.dalralor.mobius.SdkInit;

import com.callenia.mguitar.Host;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The ad SDK's start (D1) and what every ad rests on (D10): the media config, the place config
 * with its sources tried in order, and the events reported to the ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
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
    }

    /**
     * Starts the SDK with debug off and fails the test unless isInitialized turns true within 5000
     * ms.
     */
    private void init() {
        NxAdSdk.init(activity, "standin-media", false);
        assertTrue(Host.until(AdSdk.getInstance()::isInitialized, 5000));
    }

    @Test
    public void initFetchesTheMediaConfigAndStartsMobius() {
        // Clearing the singleton and the mobius app id lets this test observe a first init rather
        // than one left over from an earlier test.
        AdSdk.instance = null;
        SdkInit.appId = null;
        NxAdSdk.init(activity, "standin-media", true);
        // initialized once the media config has answered; this media's entry of it is kept
        assertTrue(Host.until(AdSdk.getInstance()::isInitialized, 5000));
        assertTrue(AdSdk.getInstance().isGdtDirectDownload());
        assertEquals("standin-media", SdkInit.getAppId());
        // setMediaId changes the id on the live instance without another init.
        NxAdSdk.setMediaId("other-media");
        assertEquals("other-media", AdSdk.getInstance().mediaId);
    }

    @Test
    public void splashLoadedBeforeInitWaitsForIt() {
        // With no SDK instance, the splash load below has to wait for init instead of running.
        AdSdk.instance = null;
        StandInServer.setPlaceSources("d1_wait", "CSJ");
        AdCalls calls = new AdCalls();
        NxSplashAd ad = new NxSplashAd(activity, container, "d1_wait", calls);
        ad.load();
        // After 300 ms of run time the load has neither finished nor failed, which shows it is
        // being held.
        Host.run(300);
        assertFalse(calls.loaded);
        init();
        assertTrue(Host.until(() -> calls.loaded, 5000));
        assertNull(calls.error);
    }

    @Test
    public void loadShowAndClickAreReported() {
        init();
        StandInServer.setPlaceSources("d10_events", "CSJ");
        // Counts are read before the load because StandInServer keeps counting across tests; the
        // final check asks only that each count grew.
        int load = StandInServer.adEvents(AdEventTracker.TYPE_LOAD);
        int loaded = StandInServer.adEvents(AdEventTracker.TYPE_LOADED);
        int show = StandInServer.adEvents(AdEventTracker.TYPE_SHOW);
        int click = StandInServer.adEvents(AdEventTracker.TYPE_CLICK);
        AdCalls calls = new AdCalls();
        NxBannerAd ad = new NxBannerAd(activity, "d10_events", container, calls, 30000, 640, 100);
        ad.load();
        assertTrue(Host.until(() -> calls.loaded, 5000));
        ad.show();
        assertTrue(Host.until(() -> calls.shown, 5000));
        // the stand-in ad: its express view holds the placeholder, whose first child is the "ad" label
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // performClick calls the listener at once, so clicked is asserted without waiting.
        placeholder.getChildAt(0).performClick();
        assertTrue(calls.clicked);
        // Events reach the server asynchronously, so all four counts are polled together.
        assertTrue(Host.until(() -> StandInServer.adEvents(AdEventTracker.TYPE_LOAD) > load
                && StandInServer.adEvents(AdEventTracker.TYPE_LOADED) > loaded
                && StandInServer.adEvents(AdEventTracker.TYPE_SHOW) > show
                && StandInServer.adEvents(AdEventTracker.TYPE_CLICK) > click, 5000));
    }

    @Test
    public void anUnsupportedSourceFallsThroughToTheNext() {
        init();
        // KS comes first and is not a supported source, so the load has to move on to CSJ.
        StandInServer.setPlaceSources("d10_next", "KS", "CSJ");
        AdCalls calls = new AdCalls();
        NxSplashAd ad = new NxSplashAd(activity, container, "d10_next", calls);
        ad.load();
        // Waiting for either outcome makes a failure show up in the error assertion below rather
        // than as a timeout.
        assertTrue(Host.until(() -> calls.loaded || calls.error != null, 5000));
        assertNull(calls.error);
        ad.show();
        assertTrue(Host.until(() -> calls.shown, 5000));
        // A single child shows that only the CSJ ad was added and nothing was added for KS.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aFailedPlaceConfigEndsInOnAdError() {
        init();
        // a place whose config lists no source, and a place the server rejects (no placeId)
        StandInServer.setPlaceSources("d10_none");
        // The sourceless place and the empty place id must each end in ERROR_NOAD with loaded left
        // false.
        for (String place : new String[]{"d10_none", ""}) {
            AdCalls calls = new AdCalls();
            new NxBannerAd(activity, place, container, calls, 30000, 640, 100).load();
            // The place is the assertion message, so a timeout names the case that hung.
            assertTrue(place, Host.until(() -> calls.error != null, 5000));
            assertEquals(AdError.ERROR_NOAD, calls.error);
            assertFalse(calls.loaded);
        }
    }
}
