/*
 * Drives the favourites features through the app as PlayScreens builds it against StandInServer:
 * the heart on home and search rows, the favourites screen opened from the fourth tab, and that
 * screen's item menu. Results are checked in the LikeGtpDao table, in StandInServer's favourite
 * count for the song, which changes on another thread and so is polled, and in the heart's
 * selected state on the other list. Each heart tap first waits out the adapter's one-second guard
 * through afterGuard. close unregisters PlayerPages and shuts the screens PlayScreens opened after
 * every test.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.entity.CachedGtp;
import com.callenia.mguitar.ads.event.GtpHtmlContentFavoEvent;
import com.callenia.mguitar.dbmaster.LikeGtpDao;
import com.callenia.mguitar.mysim.entities.GtpConverter;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.herac.tuxguitar.android.activity.TGActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/** V1 (the heart on a row) and V2 (the favourites screen), and the cap of 1024 favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /** Pages the remote player sends back to the favourites screen. */
    public static class PlayerPages {
        final List<String> pages = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onPage(GtpHtmlContentFavoEvent event) {
            pages.add(event.getTitle());
        }
    }

    /**
     * Registered only in the remote-player part of one test; close unregisters it after every
     * test.
     */
    private final PlayerPages player = new PlayerPages();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(player);
        PlayScreens.closeAll();
    }

    private static LikeGtpDao likes() {
        return ((BrowserApp) RuntimeEnvironment.getApplication()).getDatabase().getLikeGtpDao();
    }

    /** Waits out the one-second guard a heart tap has (from the list's creation or last tap). */
    private static void afterGuard(long lastClick) {
        // Example: a last tap 400 ms ago runs the looper 600 ms; a tap over a second ago gives
        // run(0), which still idles the looper once.
        Host.run(Math.max(0, lastClick + 1000 - System.currentTimeMillis()));
    }

    private static View mark(View row) {
        return row.findViewById(R.id.frg0_song_mark);
    }

    private static FavoriteActivity openFavourites(MainActivity main) throws Exception {
        main.findViewById(R.id.am_bottom_r4).performClick();
        // 50 ms lets the tab's MeFragment get its view before its button is clicked.
        Host.run(50);
        PlayScreens.fragment(main, MeFragment.class).getView().findViewById(R.id.frg3_like_gtp).performClick();
        return Host.startNext(main);
    }

    /** A song as the home list holds it. */
    private static ItemGtp homeSong(MainActivity main, int songId) {
        HomeFragment home = PlayScreens.home(main);
        for (int i = 0; i < home.adapter.getItemCount(); i++) {
            // Tag, AD and tail rows share the adapter, so the type is checked before the song id.
            if (home.adapter.getItem(i).getType() == ItemGtp.Type.GTP && home.adapter.getItem(i).getSongId() == songId) {
                return home.adapter.getItem(i);
            }
        }
        throw new AssertionError("song " + songId + " not on the home list");
    }

    private static View favouriteRow(FavoriteActivity favourites, int songId) {
        // The last row is left out, since three favourites give four rows; a favourite keeps its
        // song id in count, as the heart test's stored record shows.
        for (int i = 0; i < favourites.act_fat_recyler.getAdapter().getItemCount() - 1; i++) {
            if (((SongListAdapter) favourites.act_fat_recyler.getAdapter()).getItem(i).getCount() == songId) {
                return PlayScreens.row(favourites.act_fat_recyler, i);
            }
        }
        throw new AssertionError("song " + songId + " not listed");
    }

    @Test
    public void heartOnAHomeRowAddsTheFavouriteAndTheSearchRowTakesItAway() {
        MainActivity main = PlayScreens.main(true);
        // The server's count before the tap; the heart must raise it by one and the second tap
        // bring it back.
        int count = StandInServer.favorite(9);

        afterGuard(PlayScreens.home(main).adapter.lastClickTime);
        View heart = mark(PlayScreens.homeRow(main, 9));
        heart.performClick();
        assertTrue(heart.isSelected());
        assertEquals(1, likes().count());
        assertEquals(9, likes().loadAll().get(0).getCount());
        assertTrue("recommend_favorite +1", Host.until(() -> StandInServer.favorite(9) == count + 1, 3000));
        assertTrue("RefreshEvent: search shows it liked", mark(PlayScreens.searchRow(main, 9)).isSelected());

        // The search list's adapter keeps its own last-tap time, so it has its own guard to wait
        // out.
        afterGuard(PlayScreens.search(main).adapter.lastClickTime);
        mark(PlayScreens.searchRow(main, 9)).performClick();
        assertEquals(0, likes().count());
        assertTrue("recommend_favorite -1", Host.until(() -> StandInServer.favorite(9) == count, 3000));
        assertFalse("CacheUpdateEvent: home shows it no more", mark(PlayScreens.homeRow(main, 9)).isSelected());
    }

    @Test
    public void aFullFavouritesListMakesRoomAndSaysSo() {
        List<CachedGtp> full = new ArrayList<>();
        // 1024 old favourites, each with its own URL, fill the table to the cap before the app
        // starts.
        for (int i = 0; i < 1024; i++) {
            CachedGtp old = new CachedGtp();
            old.setTitle("old " + i);
            old.setArtist("someone");
            old.setUrl("u" + i);
            full.add(old);
        }
        likes().insertInTx(full);
        MainActivity main = PlayScreens.main(true);

        afterGuard(PlayScreens.home(main).adapter.lastClickTime);
        mark(PlayScreens.homeRow(main, 4)).performClick();
        // Liking one more keeps the table at 1024: an old entry gives way and song 4 is stored
        // exactly once.
        assertEquals(1024, likes().count());
        assertEquals(1, likes().queryBuilder().where(LikeGtpDao.Properties.Count.eq(4)).count());
        assertEquals(main.getString(R.string.frg0_like_max_alert, 1024), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesScreenListsPlaysHereOrRemotelyByEngineAndOpensNotes() throws Exception {
        MainActivity main = PlayScreens.main(true);
        for (int id : new int[]{5, 7, 1}) {
            // Stored straight into the table without a heart tap, so the server's counts stay as
            // they were.
            likes().insert(GtpConverter.toRecord(homeSong(main, id)));
        }
        FavoriteActivity favourites = openFavourites(main);
        assertEquals(View.GONE, favourites.act_fat_no.getVisibility());
        // Three favourites plus one more row give 4; act_fat_no, the empty-list view, is hidden.
        assertEquals(4, favourites.act_fat_recyler.getAdapter().getItemCount());

        // Song 5 (play-and-sing, engine 0) is downloaded and played here.
        favouriteRow(favourites, 5).performClick();
        // Up to 10 s because the song is downloaded before the player starts; peek leaves the
        // intent for startNext.
        assertTrue(Host.until(() -> shadowOf(favourites).peekNextStartedActivity() != null, 10000));
        Intent open = shadowOf(favourites).peekNextStartedActivity();
        String path = open.getStringExtra("file_path");
        int seek = open.getIntExtra("append", -1);
        // startNext consumes the intent and starts TGActivity, which must not finish at once on
        // the file it was given.
        assertFalse(Host.<TGActivity>startNext(favourites).isFinishing());
        assertTrue("encoded again", Host.until(() -> PlayScreens.encodedWith(path, seek), 3000));
        // The second tap is read with no wait and must carry the same file path and seek.
        favouriteRow(favourites, 5).performClick();
        Intent again = shadowOf(favourites).peekNextStartedActivity();
        assertEquals(path, again.getStringExtra("file_path"));
        assertEquals("the seek it was stored with", seek, again.getIntExtra("append", -1));
        assertFalse("and reads", Host.<TGActivity>startNext(favourites).isFinishing());

        // Song 7 (engine 1) goes to the remote player, by its plain URL.
        EventBus.getDefault().register(player);
        favouriteRow(favourites, 7).performClick();
        assertTrue(Host.until(() -> !player.pages.isEmpty(), 3000));
        assertTrue(player.pages.get(0), player.pages.get(0).contains("Blue Courtyard"));
        assertNotNull("loading HUD", favourites.progressHud);

        // Song 1 has image notes.
        favouriteRow(favourites, 1).performClick();
        // getNextStartedActivity reads and consumes the intent; nothing is started from it.
        assertEquals(PngNoteActivity.class.getName(),
                shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFavouriteSentWithNoLengthIsKeptAndCached() throws Exception {
        MainActivity main = PlayScreens.main(true);
        likes().insert(GtpConverter.toRecord(homeSong(main, 8)));
        FavoriteActivity favourites = openFavourites(main);
        PlayScreens.playsWithNoLength(favourites, favouriteRow(favourites, 8), 8);
    }

    @Test
    public void aFavouriteReadBackAndStoredAgainKeepsItsImages() {
        ItemGtp song = new ItemGtp();
        song.setImages("1-1.png;1-2.png");
        // Round trip of record, item and record again; the images, held in the record's name, must
        // come through unchanged.
        assertEquals("1-1.png;1-2.png", GtpConverter.toRecord(GtpConverter.fromRecord(GtpConverter.toRecord(song))).getName());
    }

    @Test
    public void itemMenuRemovesAFavourite() throws Exception {
        MainActivity main = PlayScreens.main(true);
        likes().insert(GtpConverter.toRecord(homeSong(main, 2)));
        // Read before the screen opens; since the song was stored without the server, the delete
        // brings the server's count one below this.
        int count = StandInServer.favorite(2);
        FavoriteActivity favourites = openFavourites(main);

        afterGuard(((SongListAdapter) favourites.act_fat_recyler.getAdapter()).lastClickTime);
        mark(favouriteRow(favourites, 2)).performClick();
        // On the favourites screen the heart opens an item menu; its item 0 removes the favourite.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, likes().count());
        assertEquals(favourites.getString(R.string.dlg_del_suc), ShadowToast.getTextOfLatestToast());
        // With the last favourite gone, the empty-list view shows.
        assertEquals(View.VISIBLE, favourites.act_fat_no.getVisibility());
        assertTrue("recommend_favorite -1", Host.until(() -> StandInServer.favorite(2) == count - 1, 3000));
    }
}
