/*
 * Robolectric tests of the mobius ad SDK: init, splash, banner and feed ads, and their failure
 * codes, observed through the recording Calls listener. Most tests talk to StandInServer. A test
 * that needs a particular reply starts its own HttpServer through serveAds, which points the SDK
 * at it through the standin.server system property; the After method stops that server and starts
 * StandInServer again. Each test first inits the SDK with the application and the app id
 * "standin-app". Views are found by position: the ad view is the container's first child, and its
 * image is that view's first child.
 */
package cn.net.dalralor.mobius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dalralor.mobius.ad.AdItem;
import cn.net.dalralor.mobius.ad.AdSdk;
import cn.net.dalralor.mobius.ad.BannerAd;
import cn.net.dalralor.mobius.ad.BannerAdCallback;
import cn.net.dalralor.mobius.ad.FeedAdFetchCallback;
import cn.net.dalralor.mobius.ad.FeedAdInteractionListener;
import cn.net.dalralor.mobius.ad.FeedAdLoader;
import cn.net.dalralor.mobius.ad.SplashAd;
import cn.net.dalralor.mobius.ad.SplashAdCallback;

import com.callenia.mguitar.Host;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/**
 * The in-house ad SDK (B1-B5) against the stand-in ad server: init, splash, banner and feed ads
 * rendered in a visible activity, and their exposure and click reported to the ad's track URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class MobiusAdsTest {
    private static final String FETCH = "/api/v1/advert/fetch";

    private Activity activity;
    private FrameLayout container;
    private HttpServer adServer;
    /** The query and body of each fetch that reached adServer. */
    private final List<String> fetches = new CopyOnWriteArrayList<>();

    /** Every callback of the mobius ads, recorded. */
    static class Calls implements SplashAdCallback, BannerAdCallback, FeedAdFetchCallback, FeedAdInteractionListener {
        volatile boolean loaded;
        volatile boolean exposed;
        volatile boolean clicked;
        volatile boolean skipped;
        volatile boolean countdownOver;
        /**
         * Keeps only the latest millisUntilFinished, so after a splash ends it holds the last tick
         * reported.
         */
        volatile long countdown;
        volatile Integer error;
        volatile List<AdItem> ads;

        @Override
        public void onAdSkip() {
            skipped = true;
        }

        @Override
        public void onAdShown() {
            // The tests read onAdShown as the splash countdown having run out; exposure arrives
            // through onAdExposed.
            countdownOver = true;
        }

        @Override
        public void onAdLoaded() {
            loaded = true;
        }

        @Override
        public void onTimeout() {
            // A timeout is stored as -1 so it can be told apart from the SDK's error codes.
            error = -1;
        }

        @Override
        public void onCountdown(long millisUntilFinished) {
            countdown = millisUntilFinished;
        }

        @Override
        public void onError(int errorCode, String message) {
            // onError and onAdError both write the one error field.
            error = errorCode;
        }

        @Override
        public void onFetched(List<AdItem> ads) {
            this.ads = ads;
            loaded = true;
        }

        @Override
        public void onAdExposed() {
            exposed = true;
        }

        @Override
        public void onAdError(int errorCode, String message) {
            error = errorCode;
        }

        @Override
        public void onAdClicked() {
            clicked = true;
        }
    }

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void host() {
        container = Host.container();
        activity = (Activity) container.getContext();
        AdSdk.init(activity.getApplication(), "standin-app");
    }

    @After
    public void standIn() {
        if (adServer != null) {
            adServer.stop(0);
        }
        StandInServer.start();
    }

    /** Sends the SDK to an ad server of the test's own: a fetch gets these ads, any other path a 404. */
    private void serveAds(String ads) throws IOException {
        // Port 0 lets the system pick a free loopback port, which is read back below for the
        // property.
        adServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        adServer.createContext("/", ex -> {
            byte[] body = new byte[0];
            if (ex.getRequestURI().getPath().equals(FETCH)) {
                // The raw query and the body are stored together, separated by a space, so one
                // string can be asserted on.
                fetches.add(ex.getRequestURI().getRawQuery() + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // Each reply gets a fresh reqId from nanoTime, and the ads JSON is inserted
                // exactly as given.
                body = ("{\"code\":0,\"data\":{\"provider\":\"test\",\"reqId\":\"r" + System.nanoTime()
                        + "\",\"ads\":" + ads + "}}").getBytes(StandardCharsets.UTF_8);
            }
            // Length -1 tells HttpServer that no body follows, which is used for the 404.
            ex.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            ex.getResponseBody().write(body);
            ex.close();
        });
        adServer.start();
        // Points the SDK's requests at this server's port.
        System.setProperty("standin.server", "http://127.0.0.1:" + adServer.getAddress().getPort());
    }

    private static FeedAdLoader feedLoader(String slot, int count, Calls calls) {
        return new FeedAdLoader.FeedAdLoaderBuilder().setSlotId(slot).setWidth(320).setHeight(160)
                .setCount(count).setCallback(calls).build();
    }

    private static BannerAd banner(Activity activity, ViewGroup container, String slot, Calls calls) {
        return new BannerAd.BannerAdBuilder().setContext(activity).setContainer(container).setSlotId(slot)
                .setWidth(640).setHeight(100).setCallback(calls).build();
    }

    private static SplashAd splash(Activity activity, ViewGroup container, Calls calls) {
        // Every splash uses slot b2 and a 3000 ms timeout, which the countdown checks below depend
        // on.
        return new SplashAd.SplashAdBuilder().setContext(activity).setContainer(container).setSlotId("b2")
                .setWidth(320).setHeight(480).setTimeout(3000).setCallback(calls).build();
    }

    /** The image the ad view put into the container, drawn from the ad's image. */
    private static ImageView image(ViewGroup container) {
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        return (ImageView) adView.getChildAt(0);
    }

    @Test
    public void loadingWaitsForInit() {
        // With the app id cleared the SDK is not initialized, so this load must not reach the
        // server.
        SdkInit.appId = null;
        // Read first because StandInServer keeps its hit counts across tests.
        int fetches = StandInServer.hits(FETCH);
        Calls before = new Calls();
        feedLoader("b1", 1, before).load(activity);
        AdSdk.init(activity.getApplication(), "standin-app");
        assertEquals("standin-app", SdkInit.getAppId());
        Calls after = new Calls();
        feedLoader("b1", 1, after).load(activity);
        assertTrue(Host.until(() -> after.loaded, 5000));
        assertEquals(1, after.ads.size());
        // only the load made after init reached the server
        assertEquals(fetches + 1, StandInServer.hits(FETCH));
        // By the time the later load has finished, the load made before init has still not
        // completed.
        assertFalse(before.loaded);
    }

    @Test
    public void splashRendersCountsDownAndSkips() {
        // two splashes side by side: one runs its countdown out, the other is skipped
        FrameLayout other = new FrameLayout(activity);
        ((ViewGroup) container.getParent()).addView(other);
        Calls runs = new Calls();
        Calls skips = new Calls();
        // Two splashes run at once, each with its own Calls, to show that skipping one does not
        // end the other.
        SplashAd running = splash(activity, container, runs);
        SplashAd skipped = splash(activity, other, skips);
        running.load(activity);
        skipped.load(activity);
        assertTrue(Host.until(() -> runs.loaded && skips.loaded, 5000));
        running.renderFirstAd();
        skipped.renderFirstAd();
        // Waits until the first splash is exposed and the second has ticked at least once, so its
        // skip button exists.
        assertTrue(Host.until(() -> runs.exposed && skips.countdown > 0, 5000));
        assertNotNull(image(container).getDrawable());
        // the skip button, top right, over the image
        TextView skip = (TextView) ((ViewGroup) other.getChildAt(0)).getChildAt(1);
        // The click calls onAdSkip at once, so skipped is asserted without waiting.
        skip.performClick();
        assertTrue(skips.skipped);
        // 8000 ms leaves room beyond the 3000 ms splash timeout.
        assertTrue(Host.until(() -> runs.countdownOver, 8000));
        // The last tick reported is 1000 ms: the countdown ends after that tick and never reports
        // 0.
        assertEquals(1000, runs.countdown);
        // The skipped splash never reaches the end of its countdown.
        assertFalse(skips.countdownOver);
        assertNull(runs.error);
    }

    @Test
    public void bannerLoadsAndRenders() {
        Calls calls = new Calls();
        banner(activity, container, "b3", calls).load(activity);
        // The banner renders itself once it has loaded, with no render call, so exposure or an
        // error is all there is to wait for.
        assertTrue(Host.until(() -> calls.exposed || calls.error != null, 5000));
        assertNull(calls.error);
        assertTrue(calls.loaded);
        // A visible image that holds a drawable shows that the ad's image was fetched and set.
        assertTrue(image(container).isShown());
        assertNotNull(image(container).getDrawable());
    }

    @Test
    public void aBannerWithoutAContainerGetsError1001() {
        Calls calls = new Calls();
        // A null container gives code 1001, and nothing is exposed.
        banner(activity, null, "b3", calls).load(activity);
        assertTrue(Host.until(() -> calls.error != null, 5000));
        assertEquals(Integer.valueOf(1001), calls.error);
        assertFalse(calls.exposed);
    }

    @Test
    public void feedFetchesEachRequestAndShowsInAContainer() {
        Calls calls = new Calls();
        FeedAdLoader loader = feedLoader("b4", 2, calls);
        loader.load(activity);
        assertTrue(Host.until(() -> calls.loaded || calls.error != null, 5000));
        // setCount(2) gives two ads per load.
        assertEquals(2, calls.ads.size());
        // a second load brings its own ads only
        calls.loaded = false;
        loader.load(activity);
        assertTrue(Host.until(() -> calls.loaded || calls.error != null, 5000));
        assertEquals(2, calls.ads.size());
        TextView item = new TextView(activity);
        item.setText(calls.ads.get(0).getTitle());
        container.addView(item);
        // showAd makes the container itself clickable and reports exposure to the Calls it is
        // given.
        FeedAdLoader.showAd(activity, container, calls.ads.get(0), calls);
        assertTrue(Host.until(() -> calls.exposed, 5000));
        assertTrue(container.hasOnClickListeners());
    }

    @Test
    public void exposureAndClickHitTheTrackUrls() {
        // Track counts are taken first because StandInServer keeps them across tests.
        int impressions = StandInServer.hits("/track/impression");
        int clicks = StandInServer.hits("/track/click");
        Calls calls = new Calls();
        banner(activity, container, "b5", calls).load(activity);
        assertTrue(Host.until(() -> calls.exposed, 5000));
        assertTrue(Host.until(() -> StandInServer.hits("/track/impression") > impressions, 5000));
        // The banner's click listener sits on the container, so clicking the container counts as
        // an ad click.
        container.performClick();
        assertTrue(Host.until(() -> calls.clicked, 5000));
        assertTrue(Host.until(() -> StandInServer.hits("/track/click") > clicks, 5000));
        // the click opens the ad's click URL
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The data string is the message, so a failure shows which URL was opened.
        assertTrue(opened.getDataString(), opened.getDataString().contains("/click/"));
    }

    @Test
    public void aReplyWithNoAdsEndsInTheErrorCallbacks() throws Exception {
        // A reply with an empty ads array, which all three ad kinds must answer with code 1006.
        serveAds("[]");
        Calls splash = new Calls();
        Calls banner = new Calls();
        Calls feed = new Calls();
        splash(activity, container, splash).load(activity);
        banner(activity, container, "empty", banner).load(activity);
        feedLoader("empty", 1, feed).load(activity);
        // All three loads run together against the same empty reply.
        assertTrue(Host.until(() -> splash.error != null && banner.error != null && feed.error != null, 5000));
        for (Calls calls : new Calls[]{splash, banner, feed}) {
            assertEquals(Integer.valueOf(1006), calls.error);
            assertFalse(calls.loaded);
        }
    }

    @Test
    public void anyAdOfAReplyBindsFromInsideTheFetchCallback() throws Exception {
        serveAds("[{\"adId\":\"a1\"},{\"adId\":\"a2\"}]");
        // Binds from inside onFetched, using the second ad, to show that binding works during the
        // callback and for any index of the reply.
        Calls calls = new Calls() {
            @Override
            public void onFetched(List<AdItem> ads) {
                // super.onFetched sets loaded and ads, which the wait below polls.
                super.onFetched(ads);
                FeedAdLoader.showAd(activity, container, ads.get(1), this);
            }
        };
        // Only one ad is asked for, yet the reply holds two and index 1 is bound.
        feedLoader("b4", 1, calls).load(activity);
        assertTrue(Host.until(() -> calls.loaded, 5000));
        assertTrue(container.hasOnClickListeners());
    }

    @Test
    public void aBannerWhoseImageIsMissingGetsError1003() throws Exception {
        // The ad's only image cannot be fetched, which gives code 1003.
        serveAds("[{\"adId\":\"a1\",\"images\":[\"https://img.example/none.png\"]}]");
        Calls calls = new Calls();
        banner(activity, container, "b3", calls).load(activity);
        assertTrue(Host.until(() -> calls.error != null, 5000));
        assertEquals(Integer.valueOf(1003), calls.error);
    }

    @Test
    public void theFetchCarriesTheChannelAndAMissingVersionName() throws Exception {
        // a host app that declares no version name and sets its channel
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
        // setAppKey sets the channel that each fetch carries.
        AdSdk.setAppKey("store-a");
        serveAds("[]");
        Calls calls = new Calls();
        banner(activity, container, "b3", calls).load(activity);
        assertTrue(Host.until(() -> calls.error != null, 5000));
        assertEquals(Integer.valueOf(1006), calls.error);
        // fetches belongs to this test instance, so entry 0 is this test's only request to
        // adServer.
        String fetch = fetches.get(0);
        // The regex needs appV to be present with an empty value, ended by & or by the space
        // before the body.
        assertTrue(fetch, fetch.contains("channel=store-a") && fetch.matches("(.*&)?appV=[& ].*"));
        // The channel value must not also show up as the oaid in the body.
        assertFalse(fetch, fetch.contains("\"oaid\":\"store-a\""));
    }
}
