/*
 * Checks the home tab's list as HomeFragment builds it from StandInServer's tags and recommend
 * list. Each test starts MainActivity with ads on through SongScreens, takes the first tab's
 * HomeFragment and waits until the first page is in and the loading HUD is gone. Further pages are
 * fed straight through SongEventDispatcher.postRecommendList, as a server reply would be, and
 * StandInServer.hits counts requests to /public/recommend_list, so a test sees both the rows added
 * and whether scrolling asked for more.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentManager;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.entities.ItemGtp;
import com.callenia.mguitar.mysim.entities.SongEventDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** H1: the home tab (HomeFragment) lists the server's tags and songs, and pages while under 100 rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    @Before
    public void startApp() throws Exception {
        // as the splash does when its ad has loaded
        BrowserApp.adsAvailable = true;
        controller = SongScreens.startMain();
        home = SongScreens.tab(controller.get(), R.id.am_bottom_r1, 0);
        // Both conditions are needed, as rows may arrive while the loading HUD is still up.
        assertTrue("the first page arrives", Host.until(() -> home.adapter.getItemCount() > 0 && home.progressHud == null, 5000));
    }

    @After
    public void closeApp() {
        controller.pause().stop().destroy();
        // adsAvailable is static, so it is set back here or later tests in the JVM would see ads
        // on.
        BrowserApp.adsAvailable = false;
    }

    @Test
    public void showsTagRowsThenAdThenSongsByFavouritesThenTail() {
        List<ItemGtp> rows = rows();
        // 4 tag rows, 1 AD row, 10 songs and 1 tail row: 16 rows for the first page.
        assertEquals(4 + 1 + 10 + 1, rows.size());
        String[] tags = {"流行", "民谣", "经典", "新歌"};
        for (int i = 0; i < tags.length; i++) {
            assertEquals(ItemGtp.Type.TAG, rows.get(i).getType());
            assertEquals(tags[i], rows.get(i).getTagName());
        }
        assertEquals(ItemGtp.Type.AD, rows.get(4).getType());
        // Songs follow by favourites, most first; song 5 leads with 30.
        int[] byFavourites = {5, 3, 9, 1, 7, 2, 10, 4, 6, 8};
        for (int i = 0; i < byFavourites.length; i++) {
            assertEquals(ItemGtp.Type.GTP, rows.get(5 + i).getType());
            assertEquals(byFavourites[i], rows.get(5 + i).getSongId());
        }
        assertEquals(30, rows.get(5).getFavorite());
        assertEquals("Winter Station", rows.get(5).getSongName());
        ItemGtp tail = rows.get(rows.size() - 1);
        assertEquals(ItemGtp.Type.TAIL, tail.getType());
        assertEquals(home.getString(R.string.alert_no_more_list), tail.getAlertText());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnlyWhileUnder100Rows() {
        // Requests sent so far, so the check below sees exactly one more.
        int sent = StandInServer.hits("/public/recommend_list");
        // a full page comes in as the server's reply would: 16 + 50 songs + 1 ad = 67 rows
        SongEventDispatcher.postRecommendList(SongScreens.fullPage());
        assertEquals(67, home.adapter.getItemCount());

        // Scrolling to the last row is what asks for the next page.
        scrollToEnd();
        assertTrue("under 100 rows the next page is asked for",
                Host.until(() -> StandInServer.hits("/public/recommend_list") == sent + 1, 5000));
        assertTrue("its empty reply closes the loading HUD", Host.until(() -> home.progressHud == null && !home.loading, 5000));
        // The reply adds no rows, so the count stays at 67.
        assertEquals(67, home.adapter.getItemCount());

        // another full page: 67 + 50 >= 100, so it ends with a tail row
        SongEventDispatcher.postRecommendList(SongScreens.fullPage());
        assertEquals(ItemGtp.Type.TAIL, rows().get(home.adapter.getItemCount() - 1).getType());
        assertTrue(home.adapter.getItemCount() >= 100);
        scrollToEnd();
        // 300 ms for a request that must not be made; the hit count stays at sent + 1.
        Host.run(300);
        assertEquals("at 100 rows no page is asked for", sent + 1, StandInServer.hits("/public/recommend_list"));
        assertNull(home.progressHud);
    }

    @Test
    public void aRebuiltViewListsTheTagsAndTheFirstPageAgain() {
        SongEventDispatcher.postRecommendList(SongScreens.fullPage());
        scrollToEnd();
        assertTrue("page 2 is asked for and answered", Host.until(() -> home.page == 2 && !home.loading, 5000));

        // the view goes and is built again, the fragment staying, as on a return from the back stack
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // commitNow runs each step at once, so detach drops the view and attach builds it again
        // before the wait.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        // The rebuilt list holds the 16 first-page rows again, not the rows of two pages: tags
        // first, song 5 first among the songs.
        assertTrue(Host.until(() -> home.adapter.getItemCount() == 4 + 1 + 10 + 1 && home.progressHud == null, 5000));
        assertEquals(ItemGtp.Type.TAG, rows().get(0).getType());
        assertEquals(5, rows().get(5).getSongId());
    }

    private void scrollToEnd() {
        // On an empty adapter this scrolls to -1; the tests call it only after rows have arrived.
        home.frg0_recycler.scrollToPosition(home.adapter.getItemCount() - 1);
    }

    private List<ItemGtp> rows() {
        // A copy of the adapter's rows at this moment; pages added later do not change it.
        List<ItemGtp> rows = new ArrayList<>();
        for (int i = 0; i < home.adapter.getItemCount(); i++) {
            rows.add(home.adapter.getItem(i));
        }
        return rows;
    }
}
