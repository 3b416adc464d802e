/*
 * Drives the song lock end to end with Robolectric against StandInServer, whose reply word decides
 * which typed text unlocks. Each test builds a locked MainActivity through
 * PlayScreens.main(false), taps song rows, and checks which activity is asked for next, the
 * toasts, the Prefs authorization and the visibility of the web tab's QR panel. StandInServer is
 * started once for the class, and after each test the opened screens are closed and the reply word
 * is cleared. That way no test inherits an earlier unlock word or hears another test's events. The
 * last test subscribes to the event bus directly to check that an error reply posts nothing.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.QrCodeEvent;
import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.network.PacketSender;
import com.callenia.mguitar.network.ParamPacket;
import com.callenia.mguitar.network.client.HttpClient.NameValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.herac.tuxguitar.android.activity.TGActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/** L1: the lock on songs, its screen, the web tab's QR panel, and that only the reply word opens it. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class; the tests read its per-path hit counts as
        // before-and-after differences, so earlier hits never matter.
        StandInServer.start();
    }

    @After
    public void close() {
        PlayScreens.closeAll();
        // Clearing the reply word keeps a word set by one test from unlocking songs in the next.
        StandInServer.setReplyWord(null);
    }

    private static void assertPlayerOpensFor(MainActivity main, int songId) {
        // getNextStartedActivity pops the intent, so after this helper nothing queued by the tap
        // is left for a later check.
        PlayScreens.homeRow(main, songId).performClick();
        assertTrue("the player is asked for", Host.until(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        assertEquals(TGActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockedSongOpensTheLockScreenWhoseReplyWordUnlocksSongs() throws Exception {
        // Set before the screen is built, so the lock info fetched during startup already carries
        // this word.
        StandInServer.setReplyWord("tplay-open");
        int asked = StandInServer.hits("/public/get_mbrowser_qrcode");
        MainActivity main = PlayScreens.main(false);
        // Exactly one QR request per screen start: main(false) waits for the lock info, so the
        // count is already settled here.
        assertEquals(asked + 1, StandInServer.hits("/public/get_mbrowser_qrcode"));
        WebFragment web = PlayScreens.fragment(main, WebFragment.class);
        assertEquals(View.VISIBLE, web.frg_file_rlayout_qrcode.getVisibility());

        PlayScreens.homeRow(main, 5).performClick();
        // Song 5 is locked, so the tap queues LockActivity instead of the player, and startNext
        // launches that queued intent.
        LockActivity lock = Host.startNext(main);
        assertEquals("Stand-in Guitar Tabs", lock.frg_file_qr_name.getText().toString());
        String steps = lock.frg_file_browser_alert.getText().toString();
        // The instructions show "( unlock )", yet "unlock" is not the reply word here; the third
        // test shows that typing it is refused.
        assertTrue(steps, steps.startsWith(lock.getString(R.string.frg_file_browser_qr_1)) && steps.contains("( unlock )"));

        lock.findViewById(R.id.act_lock_save).performClick();
        File qr = new File(AppConstants.IMAGE_CACHE_DIR + "guitar_qrcode.png");
        // Polls for a non-empty file, since the save is not finished when the click returns.
        assertTrue("QR image saved", Host.until(() -> qr.length() > 0, 5000));

        // Only typing the reply word is needed here, with no tap on confirm, for the text change
        // alone to authorize the user and close the screen.
        lock.frg_file_browser_edit.setText("tplay-open");
        assertTrue(Prefs.isAuthorized(lock));
        assertEquals(lock.getString(R.string.frg_file_browser_qr_7), ShadowToast.getTextOfLatestToast());
        assertTrue("closes", Host.until(lock::isFinishing, 2000));
        // The web fragment lives in the other activity, so hiding its panel proves the unlock
        // reached it as an event rather than through a direct call.
        assertTrue("UnlockEvent hides the web tab's QR panel",
                Host.until(() -> web.frg_file_rlayout_qrcode.getVisibility() == View.GONE, 2000));

        assertPlayerOpensFor(main, 5);
    }

    @Test
    public void webTabQrPanelUnlocksWithTheReplyWord() {
        StandInServer.setReplyWord("tplay-web");
        MainActivity main = PlayScreens.main(false);
        // am_bottom_r3 selects the web tab; while locked it shows the QR panel in place of the
        // file panel, and unlocking swaps the two.
        main.findViewById(R.id.am_bottom_r3).performClick();
        WebFragment web = PlayScreens.fragment(main, WebFragment.class);
        assertEquals(View.VISIBLE, web.frg_file_rlayout_qrcode.getVisibility());
        assertEquals(View.GONE, web.frg_file_rlayout_file.getVisibility());
        assertEquals("Stand-in Guitar Tabs", web.frg_file_qr_name.getText().toString());

        web.frg_file_browser_edit.setText("tplay-web");
        assertTrue(Prefs.isAuthorized(main));
        assertEquals(main.getString(R.string.frg_file_browser_qr_7), ShadowToast.getTextOfLatestToast());
        assertTrue(Host.until(() -> web.frg_file_rlayout_qrcode.getVisibility() == View.GONE
                && web.frg_file_rlayout_file.getVisibility() == View.VISIBLE, 2000));

        assertPlayerOpensFor(main, 9);
    }

    @Test
    public void aWrongCodeGivesQr6AndTheLockStays() throws Exception {
        MainActivity main = PlayScreens.main(false);
        int downloads = StandInServer.hits("/tabs/5.gp5");
        PlayScreens.homeRow(main, 5).performClick();
        LockActivity lock = Host.startNext(main);

        // No reply word is set in this test, so "unlock" (the word the instructions display) must
        // be refused.
        lock.frg_file_browser_edit.setText("unlock");
        lock.findViewById(R.id.frg_file_browser_confirm).performClick();
        assertEquals(lock.getString(R.string.frg_file_browser_qr_6), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        WebFragment web = PlayScreens.fragment(main, WebFragment.class);
        // The empty text is given 50 ms to settle, then the toast log is reset, so the qr_6 toast
        // checked next can only come from the web confirm.
        web.frg_file_browser_edit.setText("");
        Host.run(50);
        ShadowToast.reset();
        web.getView().findViewById(R.id.frg_file_browser_confirm).performClick();
        assertEquals(main.getString(R.string.frg_file_browser_qr_6), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, web.frg_file_rlayout_qrcode.getVisibility());

        assertFalse(Prefs.isAuthorized(main));
        // A different locked song still leads to LockActivity, so the failed attempts unlocked
        // nothing globally.
        PlayScreens.homeRow(main, 9).performClick();
        assertEquals("still locked", LockActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The locked tap on song 5 never started its download.
        assertEquals(downloads, StandInServer.hits("/tabs/5.gp5"));
    }

    @Test
    public void aLockedRemoteSongOpensTheLockScreenWithNoLoadingLeftUp() {
        MainActivity main = PlayScreens.main(false);
        PlayScreens.homeRow(main, 7).performClick();
        assertEquals(LockActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Song 7 would show a loading HUD when unlocked; locked, the lock screen must come first
        // and no HUD may be left showing.
        assertNull(PlayScreens.home(main).progressHud);
    }

    /** The lock info that replies bring. */
    public static class LockInfo {
        /**
         * Copy-on-write because the reply may be posted on the sender's thread while the test
         * thread reads the list.
         */
        final List<QrCodeEvent> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onInfo(QrCodeEvent event) {
            got.add(event);
        }
    }

    @Test
    public void anErrorStatusBringsNoLockInfo() throws Exception {
        // A fresh bus ensures no screen from an earlier test is subscribed when the reply arrives.
        Host.freshEventBus();
        LockInfo info = new LockInfo();
        EventBus.getDefault().register(info);
        int asked = StandInServer.hits("/public/no_qrcode_here");
        PacketSender.sendGet(RuntimeEnvironment.getApplication(),
                new ParamPacket("https://app.example/public/no_qrcode_here", new NameValue[0], 144));
        // The hit count proves the request reached the server; the 300 ms after it give a late
        // post time to arrive before unregistering.
        assertTrue(Host.until(() -> StandInServer.hits("/public/no_qrcode_here") == asked + 1, 3000));
        Host.run(300);
        EventBus.getDefault().unregister(info);
        assertTrue("the 404 is no lock info", info.got.isEmpty());
    }
}
