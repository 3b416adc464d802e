/*
 * Plays songs from the home list against StandInServer and checks the tab cache behind the player.
 * Each test starts an unlocked MainActivity through PlayScreens, taps a row, and reads the
 * TGActivity intent's extras: file_path, append (the seek the file is encoded with), title and
 * encodeFlag. The tests then compare that intent with CacheGtp rows and with per-path download
 * counts. They cover the first download and cached reopen, a tab sent with no length, a
 * remote-engine song, a full cache, and a cached file the player cannot read.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.dbmaster.CacheGtpDao;

import org.herac.tuxguitar.android.activity.TGActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** P1 and P2 from the home list, and the cache rules the player rests on. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @After
    public void close() {
        PlayScreens.closeAll();
    }

    /** Waits for the player the download thread asks for. */
    private static Intent player(MainActivity main) {
        // Peeks without popping, so Host.startNext can still launch the same intent afterwards.
        assertTrue("the player is asked for", Host.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(TGActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * All cache rows for one song id; the tests expect at most one.
     */
    private static List<CacheGtp> rows(MainActivity main, int songId) {
        return PlayScreens.db(main).getCacheGtpDao().queryBuilder()
                .where(CacheGtpDao.Properties.FileId.eq(songId)).list();
    }

    @Test
    public void homeRowDownloadsEncodesAndCachesTheTabWhichThenOpensAtOnce() throws Exception {
        MainActivity main = PlayScreens.main(true);
        int downloads = StandInServer.hits("/tabs/5.gp5");

        PlayScreens.homeRow(main, 5).performClick();
        Intent open = player(main);
        String path = open.getStringExtra("file_path");
        // The cache row's version stores this same value, and encodedWith needs it to decode the
        // file.
        int seek = open.getIntExtra("append", -1);
        assertEquals("Winter Station", open.getSerializableExtra("title"));
        assertTrue(open.getBooleanExtra("encodeFlag", false));
        assertTrue(path.startsWith(AppConstants.CACHE_DIR));
        assertEquals(downloads + 1, StandInServer.hits("/tabs/5.gp5"));
        assertTrue("stored encoded", PlayScreens.encodedWith(path, seek));
        List<CacheGtp> rows = rows(main, 5);
        assertEquals(1, rows.size());
        assertEquals(path, rows.get(0).getPath());
        assertEquals(seek, rows.get(0).getVersion());

        // The player decodes the file to read it; its LoadFinishEvent has it encoded again.
        TGActivity tab = Host.startNext(main);
        assertFalse("the player read the tab", tab.isFinishing());
        // Polls because the re-encoding happens only after the player reports it has loaded.
        assertTrue("encoded again", Host.until(() -> PlayScreens.encodedWith(path, seek), 3000));

        PlayScreens.homeRow(main, 5).performClick();
        // Checked right after the click with no wait: a cached tab starts the player
        // synchronously, while a download would not.
        Intent again = shadowOf(main).peekNextStartedActivity();
        assertNotNull("the cached file opens at once", again);
        assertEquals(path, again.getStringExtra("file_path"));
        assertEquals(seek, again.getIntExtra("append", -1));
        assertFalse("and reads", Host.<TGActivity>startNext(main).isFinishing());
        // Still one download after two plays, so the second play came from the cache.
        assertEquals(downloads + 1, StandInServer.hits("/tabs/5.gp5"));
    }

    @Test
    public void aTabSentWithNoLengthIsKeptAndCached() {
        MainActivity main = PlayScreens.main(true);
        PlayScreens.playsWithNoLength(main, PlayScreens.homeRow(main, 8), 8);
    }

    @Test
    public void remoteEngineSongAsksTheGtpPlayerAndTheReplyHidesTheHud() {
        MainActivity main = PlayScreens.main(true);
        HomeFragment home = PlayScreens.home(main);
        int asked = StandInServer.hits("/public/gtp_player");

        PlayScreens.homeRow(main, 7).performClick();
        // Read right after the click: the HUD is up before the reply to /public/gtp_player
        // arrives.
        assertNotNull("loading HUD", home.progressHud);
        assertTrue("the reply hides it", Host.until(() -> home.progressHud == null, 3000));
        assertEquals(asked + 1, StandInServer.hits("/public/gtp_player"));
        assertNull("nothing to open here", shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aFullCacheDropsItsOldestRowAndFileForTheNewTab() throws Exception {
        MainActivity main = PlayScreens.main(true);
        CacheGtpDao cache = PlayScreens.db(main).getCacheGtpDao();
        new File(AppConstants.CACHE_DIR).mkdirs();
        List<CacheGtp> full = new ArrayList<>();
        for (int i = 0; i < 1024; i++) {
            // 1024 rows for file ids 1000 to 2023, inserted in that order, so id 1000 is the
            // oldest; the count staying 1024 afterwards shows that 1024 is the limit.
            full.add(new CacheGtp(null, 1000 + i, AppConstants.CACHE_DIR + "old" + i, 512));
        }
        cache.insertInTx(full);
        File oldest = new File(AppConstants.CACHE_DIR + "old0");
        // Only the oldest row gets a real file, so its deletion can be seen on disk.
        Files.write(oldest.toPath(), new byte[]{1});

        PlayScreens.homeRow(main, 9).performClick();
        String path = player(main).getStringExtra("file_path");
        // One row was dropped for the new one: 1024 - 1 + 1 = 1024.
        assertEquals(1024, cache.count());
        assertEquals(path, rows(main, 9).get(0).getPath());
        assertTrue(rows(main, 1000).isEmpty());
        assertFalse(oldest.exists());
    }

    @Test
    public void aFileErrorFromThePlayerPurgesTheCacheRowAndDownloadsAgain() throws Exception {
        MainActivity main = PlayScreens.main(true);
        // A song played from the search tab, which has nothing to do with the error below.
        PlayScreens.searchRow(main, 4).performClick();
        player(main);
        assertFalse(Host.<TGActivity>startNext(main).isFinishing());
        String searched = rows(main, 4).get(0).getPath();

        PlayScreens.homeRow(main, 2).performClick();
        String path = player(main).getStringExtra("file_path");
        // Pops song 2's player intent without launching it, so the next peek sees only the second
        // tap.
        shadowOf(main).getNextStartedActivity();
        int downloads = StandInServer.hits("/tabs/2.gp5");
        // Overwrites the cached tab with four bytes that cannot decode as a tab, so the player
        // fails on it.
        Files.write(new File(path).toPath(), new byte[]{9, 9, 9, 9});

        PlayScreens.homeRow(main, 2).performClick();
        assertEquals(path, shadowOf(main).peekNextStartedActivity().getStringExtra("file_path"));
        assertTrue("the player cannot read it", Host.<TGActivity>startNext(main).isFinishing());

        // The failing player leads to a new download, whose player intent is awaited here.
        String fresh = player(main).getStringExtra("file_path");
        assertFalse(fresh.equals(path));
        assertEquals(downloads + 1, StandInServer.hits("/tabs/2.gp5"));
        List<CacheGtp> rows = rows(main, 2);
        assertEquals(1, rows.size());
        assertEquals(fresh, rows.get(0).getPath());
        assertEquals("only the screen that opened it", searched, rows(main, 4).get(0).getPath());
    }
}
