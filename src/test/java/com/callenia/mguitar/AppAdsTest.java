/*
 * Checks under Robolectric, against StandInServer, that ads reach each place the app shows them:
 * the splash's ad_container, a tool screen's banner, the home list's AD row and the third tab's
 * banner. Each test builds its screen, then polls with Host.until, which runs the main looper
 * while real time passes, until the ad view lands or its container is hidden. The error cases call
 * StandInServer.setPlaceSources with no sources for one id before the screen is built, and
 * defaultSources resets both ids after each test. startMain and homeList follow the user's path:
 * the splash and its ad, then MainActivity and its first tab.
 */
package com.callenia.mguitar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callenia.mguitar.mysim.baseui.ActivitySplash;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.baseui.QueryChordsActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInServer;

/** AD: the splash ad, a banner and the home list's AD row get ads from the ad SDK; an error or close hides them. */
@RunWith(RobolectricTestRunner.class)
public class AppAdsTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, before any screen is built, since every screen here fetches
        // from it.
        StandInServer.start();
    }

    @After
    public void defaultSources() {
        // Both ids are reset with a null array, so the empty source list an error test sets does
        // not carry into the next test.
        StandInServer.setPlaceSources("YOUR_AD_PLACEMENT_ID", (String[]) null);
        StandInServer.setPlaceSources("YOUR_AD_POSITION_ID", (String[]) null);
    }

    @Test
    public void splashShowsItsAdAndStartsMainActivityOnce() {
        ActivityController<ActivitySplash> controller = Robolectric.buildActivity(ActivitySplash.class).setup();
        ActivitySplash splash = controller.get();
        FrameLayout container = splash.findViewById(R.id.ad_container);
        // Polled because the ad arrives from another thread; Host.until idles the looper in 50 ms
        // steps for up to 3000 ms of real time.
        assertTrue("the splash ad lands in ad_container", Host.until(() -> container.getChildCount() > 0, 3000));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.act_splash_ad).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.act_splash_default).getVisibility());

        // the user skips the ad with its close mark: the splash ends, then its 4.5 s timer runs out
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        // The close mark is the second child of the ad view; clicking it must finish the splash
        // within a second.
        assertTrue(Host.until(splash::isFinishing, 1000));
        controller.pause().stop().destroy();
        // 4600 ms of looper time passes the 4.5 s timer by 100 ms, so a timer the destroy left
        // running would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));

        int mains = 0;
        // getNextStartedActivity removes each intent it returns, so this loop drains every start
        // the splash asked for; the close click and the timer both starting MainActivity would
        // count 2.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            mains++;
        }
        assertEquals("MainActivity is started once", 1, mains);
    }

    @Test
    public void bannerShowsTheFirstAdAndItsCloseHidesIt() {
        QueryChordsActivity tool = Robolectric.buildActivity(QueryChordsActivity.class).setup().get();
        FrameLayout container = tool.findViewById(R.id.ad_container);
        assertTrue("the banner lands in ad_container", Host.until(() -> container.getChildCount() == 1, 3000));
        assertEquals(View.VISIBLE, container.getVisibility());

        // The banner sits one level down, inside the container's only child; the banner's second
        // child is its close mark.
        ViewGroup ad = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        ad.getChildAt(1).performClick();
        assertTrue("its close hides it", Host.until(() -> container.getVisibility() == View.GONE, 1000));
        // The close empties the container as well as hiding it.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void bannerErrorHidesItsContainer() {
        StandInServer.setPlaceSources("YOUR_AD_PLACEMENT_ID");
        QueryChordsActivity tool = Robolectric.buildActivity(QueryChordsActivity.class).setup().get();
        FrameLayout container = tool.findViewById(R.id.ad_container);
        assertTrue(Host.until(() -> container.getVisibility() == View.GONE, 3000));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void homeListAdRowGetsTheAd() throws Exception {
        RecyclerView list = homeList();
        // The AD row has to be laid out before its ad_container exists; list.findViewById then
        // finds the first ad_container among the rows laid out.
        list.scrollToPosition(firstAdRow(list));
        assertTrue("the AD row gets the ad view", Host.until(() -> {
            FrameLayout row = list.findViewById(R.id.ad_container);
            return row != null && row.getChildCount() == 1;
        }, 3000));
    }

    @Test
    public void listAdErrorRemovesTheAdRows() throws Exception {
        StandInServer.setPlaceSources("YOUR_AD_POSITION_ID");
        RecyclerView list = homeList();
        list.scrollToPosition(firstAdRow(list));
        // The AD rows are taken out of the adapter, counted by view type, while the other rows
        // stay.
        assertTrue("the error removes the AD rows", Host.until(() -> adRows(list) == 0, 3000));
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void webTabBannerIsHiddenAfterTenSeconds() throws Exception {
        MainActivity main = startMain();
        // The third bottom button shows pager page 2; FragmentPagerAdapter tags that page's
        // fragment android:switcher:<pager id>:<position>.
        main.findViewById(R.id.am_bottom_r3).performClick();
        View page = main.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.am_viewpager + ":2").getView();
        FrameLayout container = page.findViewById(R.id.ad_container);
        assertTrue("the banner lands in the tab's ad_container", Host.until(() -> container.getChildCount() == 1, 3000));
        assertEquals(View.VISIBLE, container.getVisibility());
        // Ten seconds of looper time beyond what until already ran, so a ten-second hide is due
        // before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, container.getVisibility());
    }

    /** MainActivity as the user reaches it: after the splash, its ad shown. */
    private static MainActivity startMain() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        FrameLayout ad = splash.findViewById(R.id.ad_container);
        // Waiting for the ad first makes the splash take its ad path; 6000 ms then covers the 4.5
        // s timer that finishes it.
        assertTrue(Host.until(() -> ad.getChildCount() > 0, 3000));
        assertTrue(Host.until(splash::isFinishing, 6000));
        return Host.startNext(splash);
    }

    /** The home list (MainActivity's first tab), filled. */
    private static RecyclerView homeList() throws Exception {
        RecyclerView list = startMain().findViewById(R.id.frg0_recycler);
        // The first page comes from StandInServer after MainActivity starts, so rows are polled
        // for up to 5 s.
        assertTrue(Host.until(() -> list.getAdapter().getItemCount() > 0, 5000));
        return list;
    }

    /** GtpAdapter's view type of an AD row. */
    private static final int TYPE_AD = 3;

    private static int adRows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == TYPE_AD) {
                n++;
            }
        }
        return n;
    }

    /**
     * The bounds check comes first in the condition, so a list with no AD row stops at
     * getItemCount and fails the assertion instead of reading past the end.
     */
    private static int firstAdRow(RecyclerView list) {
        int i = 0;
        while (i < list.getAdapter().getItemCount() && list.getAdapter().getItemViewType(i) != TYPE_AD) {
            i++;
        }
        assertTrue("an AD row is listed", i < list.getAdapter().getItemCount());
        return i;
    }
}
