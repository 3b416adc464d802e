/*
 * Exercises the me tab of MainActivity: each row opens its screen, the share row opens a six-entry
 * chooser, and clear-cache deletes cached tab rows and their files. Every test starts
 * StandInServer, builds MainActivity and taps the fourth bottom button. click idles the main
 * looper after each tap so the next tap is not debounced, and Host.closeStarted runs after each
 * test.
 */
package com.callenia.mguitar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.dbmaster.CacheGtpDao;
import com.callenia.mguitar.mysim.baseui.FavoriteActivity;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.baseui.PrivacyActivity;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarChooseActivity;
import com.callenia.mguitar.mysim.baseui.metro.MetroActivity;
import com.callenia.mguitar.mysim.simpletuner.GuitarTunerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

/** M1: the me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * Holds the tab files that the cache rows point to; JUnit removes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity main;

    @Before
    public void openMeTab() {
        StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.am_bottom_r4);
    }

    @After
    public void closeScreens() {
        // the tuner records until it is paused
        Host.closeStarted();
    }

    /** Taps a view; the looper then runs so the next (debounced) tap counts too. */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsOpenTheirScreensAndTheVersionIsShown() throws Exception {
        // rows and screens are parallel arrays: tapping rows[i] must start an activity of class
        // screens[i], one after another on the same MainActivity.
        int[] rows = {R.id.frg3_like_gtp, R.id.frg3_local_gtp, R.id.frg3_privacy, R.id.frg3_metro, R.id.frg3_tuner};
        Class<?>[] screens = {FavoriteActivity.class, GuitarChooseActivity.class, PrivacyActivity.class,
                MetroActivity.class, GuitarTunerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            Activity screen = Host.startNext(main);
            assertEquals(screens[i], screen.getClass());
        }
        // The version label must read the literal 1.0.
        assertEquals("1.0", ((TextView) main.findViewById(R.id.frg3_version_tv)).getText().toString());
    }

    @Test
    public void shareOpensTheSharePanelWithTheAppsSite() {
        click(R.id.frg3_share);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        // The panel's list must offer six entries; item 0 is then tapped.
        assertEquals(6, panel.getListView().getAdapter().getCount());

        shadowOf(panel).clickOnItem(0);
        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser intent
        // does, so the subject and text are read from the inner one.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.feifanjita.net/public/"));
    }

    @Test
    public void clearCacheAsksThenDeletesEveryCachedTabAndItsFile() throws Exception {
        // Cache rows go straight into the app's database through the DAO held by the BrowserApp
        // application.
        CacheGtpDao dao = ((BrowserApp) RuntimeEnvironment.getApplication()).getDatabase().getCacheGtpDao();
        File one = folder.newFile("1.gp5");
        File two = folder.newFile("2.gp5");
        // Two rows, each with the absolute path of a real file, so the test can see both the rows
        // and the files disappear.
        dao.insert(new CacheGtp(null, 1, one.getAbsolutePath(), 3));
        dao.insert(new CacheGtp(null, 2, two.getAbsolutePath(), 5));

        click(R.id.frg3_clear_cache);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.views_clear_cache_title), shadowOf(ask).getTitle().toString());
        // Showing the question deletes nothing: both rows remain until the positive button is
        // pressed.
        assertEquals(2, dao.queryBuilder().list().size());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the click lets posted deletion work and the success toast run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dao.queryBuilder().list().isEmpty());
        assertFalse(one.exists());
        assertFalse(two.exists());
        assertEquals(main.getString(R.string.dlg_clear_cache_suc), ShadowToast.getTextOfLatestToast());
    }
}
