/*
 * Exercises the search tab of MainActivity with ads switched on, against StandInServer. Before
 * each test the tab's default list must arrive with its HUD gone. Each later choice (a head
 * button, typed text, or a scroll to the end) waits a second of real time, fires the action, and
 * waits until the matching server path has been hit and the HUD is closed. songIds then reads only
 * the GTP rows, so the checks ignore the AD and TAIL rows the adapter mixes in. The tests cover
 * the searches themselves, refused repeats and empty text, and paging of a text search.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** F1: the search tab (SearchFragment): head buttons, type, tag and text searches, paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private SearchFragment search;

    @Before
    public void startApp() throws Exception {
        // as the splash does when its ad has loaded
        BrowserApp.adsAvailable = true;
        controller = SongScreens.startMain();
        main = controller.get();
        // am_bottom_r2 selects page index 1 of the view pager, which holds SearchFragment.
        search = SongScreens.tab(main, R.id.am_bottom_r2, 1);
        assertTrue("the default list arrives", Host.until(() -> search.adapter.getItemCount() > 0 && search.progressHud == null, 5000));
    }

    @After
    public void closeApp() {
        controller.pause().stop().destroy();
        BrowserApp.adsAvailable = false;
    }

    @Test
    public void headButtonsThenTypeTagAndTextEachShowTheirSongs() {
        assertEquals(Arrays.asList("指弹", "弹唱", "流行", "民谣", "经典", "所有"), Arrays.asList(
                label(search.frg1_h1_btn1), label(search.frg1_h1_btn2), label(search.frg1_h1_btn3),
                label(search.frg1_h1_btn4), label(search.frg1_h1_btn5), label(search.frg1_h1_btn6)));
        // a drag slides the header away by the height measured before the labels came: all of it
        assertEquals(search.frg1_search_root.getHeight(), search.searchRootHeight);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), songIds());
        // With ads on, the fourth adapter item (index 3) is an AD row and the last is the TAIL
        // row, both skipped by songIds.
        assertEquals(ItemGtp.Type.AD, search.adapter.getItem(3).getType());
        assertEquals(ItemGtp.Type.TAIL, search.adapter.getItem(search.adapter.getItemCount() - 1).getType());

        choose(search.frg1_h1_btn2, "/public/search_type"); // 弹唱: play-and-sing
        // Each choice replaces the list, so only the songs of that type remain.
        assertEquals(Arrays.asList(2, 3, 5, 7, 9), songIds());

        choose(search.frg1_h1_btn4, "/public/search_tag"); // 民谣 (folk)
        assertEquals(Arrays.asList(2, 5, 8), songIds());

        later();
        search.frg1_search_et.setText("lin");
        answer("/public/search_user_input", () -> search.frg1_search_et.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(Arrays.asList(1, 3, 9), songIds());

        later();
        search.frg1_search_et.setText("zhou");
        answer("/public/search_user_input", () -> search.frg1_search_btn.performClick());
        assertEquals(Arrays.asList(2, 5), songIds());
    }

    @Test
    public void emptyTextAndTheCurrentChoiceAgainAreRefused() {
        // Makes button 1 the current choice, so the tap below repeats it.
        choose(search.frg1_h1_btn1, "/public/search_type");
        int sent = StandInServer.hits("/public/search_type");
        int userInput = StandInServer.hits("/public/search_user_input");
        later();
        search.frg1_h1_btn1.performClick();
        assertEquals(main.getString(R.string.frg2_no_change), ShadowToast.getTextOfLatestToast());

        search.frg1_search_et.setText("  ");
        search.frg1_search_btn.performClick();
        assertEquals(main.getString(R.string.frg2_empty_alert), ShadowToast.getTextOfLatestToast());
        Host.run(200);
        // After 200 ms neither refused action has reached the server.
        assertEquals(sent, StandInServer.hits("/public/search_type"));
        assertEquals(userInput, StandInServer.hits("/public/search_user_input"));
    }

    @Test
    public void scrollingToTheEndOfAFullPageAfterANewSearchAsksForItsPageTwo() {
        later();
        search.frg1_search_et.setText("lin");
        answer("/public/search_user_input", () -> search.frg1_search_btn.performClick());
        // a full page comes in as the server's reply would
        SongEventDispatcher.postUserSearchList(SongScreens.fullPage());
        int rows = search.adapter.getItemCount();
        int sent = StandInServer.hits("/public/search_user_input");
        int defaults = StandInServer.hits("/public/search_default");

        search.frg1_recycler.scrollToPosition(rows - 1);
        assertTrue("the next page of the text search is asked for",
                Host.until(() -> StandInServer.hits("/public/search_user_input") == sent + 1, 3000));
        // Paging continues the last text search ("lin") at page 2 rather than restarting the
        // default list.
        assertEquals("the redraw of the cleared list moved no page on", 2, search.page);
        assertEquals(defaults, StandInServer.hits("/public/search_default"));
        assertTrue("its empty reply closes the loading HUD", Host.until(() -> search.progressHud == null && !search.loadingMore, 5000));
        // An empty page two adds no rows.
        assertEquals(rows, search.adapter.getItemCount());
    }

    /** SearchFragment refuses a new choice within a second (of real time) of the last one. */
    private static void later() {
        Host.run(1000);
    }

    private void choose(View button, String path) {
        later();
        // Each choice waits out SearchFragment's one-second gap first.
        answer(path, button::performClick);
    }

    private void answer(String path, Runnable action) {
        int sent = StandInServer.hits(path);
        action.run();
        // Waits for both the request and the HUD closing, so the list is settled before it is
        // read.
        assertTrue(path + " answered", Host.until(() -> StandInServer.hits(path) > sent && search.progressHud == null, 5000));
    }

    private static String label(android.widget.TextView button) {
        return button.getText().toString();
    }

    /**
     * Song ids of GTP rows in list order.
     */
    private List<Integer> songIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < search.adapter.getItemCount(); i++) {
            ItemGtp row = search.adapter.getItem(i);
            if (row.getType() == ItemGtp.Type.GTP) {
                ids.add(row.getSongId());
            }
        }
        return ids;
    }
}
