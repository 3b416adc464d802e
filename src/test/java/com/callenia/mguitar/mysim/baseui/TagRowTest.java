/*
 * Opens MainActivity through SongScreens and waits on the home tab until its list has rows and its
 * loading HUD is gone, then taps tag rows and follows what they start. Each test begins from that
 * settled state with the start-up intents drained, so peekNextStartedActivity only sees what the
 * tap launched. The controller is torn down after each test, so no screen carries over.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.mysim.baseui.taglist.TagListActivity;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** H2: a tag row on the home tab opens that tag's songs in TagListActivity. */
@RunWith(RobolectricTestRunner.class)
public class TagRowTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void startApp() throws Exception {
        controller = SongScreens.startMain();
        main = controller.get();
        home = SongScreens.tab(main, R.id.am_bottom_r1, 0);
        // Both parts must hold before any test reads progressHud or counts tag-list requests: rows
        // bound, and the HUD from the first load cleared.
        assertTrue("the home list arrives", Host.until(() -> home.adapter.getItemCount() > 0 && home.progressHud == null, 5000));
        // what the start asked for (the permission request) is not what this test is after
        while (shadowOf(main).getNextStartedActivity() != null) {
            // getNextStartedActivity removes each queued intent, so the loop ends with the queue
            // empty; the body does nothing.
            continue;
        }
    }

    @After
    public void closeApp() {
        // Pausing, stopping and destroying in that order releases this activity before the next
        // test builds a new one.
        controller.pause().stop().destroy();
    }

    @Test
    public void tagRowOpensItsSongsSortedByIdWithATailRow() throws Exception {
        // Counting before the tap keeps the check independent of requests from earlier tests: one
        // tap must add exactly one to StandInServer.hits for this path.
        int sent = StandInServer.hits("/public/recommend_tag_list");
        clickRow(0); // 流行 (pop): songs 1, 3, 7, 10
        assertTrue(Host.until(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        assertEquals(sent + 1, StandInServer.hits("/public/recommend_tag_list"));
        assertNull("the loading HUD closes", home.progressHud);

        TagListActivity tagList = Host.startNext(main);
        TextView title = tagList.getSupportActionBar().getCustomView().findViewById(R.id.top_nvg_title);
        assertEquals("流行", title.getText().toString());
        GtpListAdapter adapter = (GtpListAdapter) ((RecyclerView) tagList.findViewById(R.id.frg1_recycler)).getAdapter();
        int[] ids = {1, 3, 7, 10};
        // The adapter holds one row per song plus a trailing TAIL row, so four songs give a count
        // of five, and the ids must come back ascending as 1, 3, 7, 10.
        assertEquals(ids.length + 1, adapter.getItemCount());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], adapter.getItem(i).getSongId());
        }
        assertEquals(ItemGtp.Type.TAIL, adapter.getItem(ids.length).getType());
    }

    @Test
    public void aTagSongSentWithNoLengthIsKeptAndCached() throws Exception {
        // Prefs marks the user as authorized before the list opens. The row at adapter position 1
        // is song 3, and it is passed with that id to PlayScreens.playsWithNoLength.
        Prefs.setAuthorized(main, true);
        clickRow(0); // 流行 (pop): songs 1, 3, 7, 10
        assertTrue(Host.until(() -> shadowOf(main).peekNextStartedActivity() != null, 5000));
        TagListActivity tagList = Host.startNext(main);
        PlayScreens.playsWithNoLength(tagList, PlayScreens.row(tagList.findViewById(R.id.frg1_recycler), 1), 3);
    }

    @Test
    public void tagWithNoSongsGivesAToastAndOpensNothing() {
        clickRow(3); // 新歌 (new): no songs yet
        String alert = main.getString(R.string.frg0_tag_no_list);
        assertTrue(Host.until(() -> alert.equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Only the toast is expected: no activity is queued, and the HUD is closed even though
        // nothing opened.
        assertNull(shadowOf(main).peekNextStartedActivity());
        assertNull("the loading HUD closes", home.progressHud);
    }

    /**
     * Scrolling first and running the looper for 100 ms binds a view holder at that position; for
     * a row off screen, findViewHolderForAdapterPosition would otherwise return null.
     */
    private void clickRow(int position) {
        RecyclerView list = home.frg0_recycler;
        list.scrollToPosition(position);
        Host.run(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
