/*
 * Covers the MainActivity shell: the five tools under the bottom boom menu, the first-run notice,
 * agreement and privacy flow, and the double-press exit. Each test builds a fresh MainActivity
 * after StandInServer has started, and Host.closeStarted runs after each one. dialog finds showing
 * alert dialogs by title, and idle drains the main looper where a click posts further work.
 */
package com.callenia.mguitar.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.baseui.OftenChordsActivity;
import com.callenia.mguitar.mysim.baseui.PrivacyActivity;
import com.callenia.mguitar.mysim.baseui.QueryChordsActivity;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarChooseActivity;
import com.callenia.mguitar.mysim.baseui.metro.MetroActivity;
import com.callenia.mguitar.mysim.simpletuner.GuitarTunerActivity;
import com.nightonke.boommenu.BoomMenuButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** S2 tools menu, S3 first run, S4 back. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void server() {
        StandInServer.start();
    }

    @After
    public void closeScreens() {
        // the tuner records until it is paused
        Host.closeStarted();
    }

    private static MainActivity startMain() {
        // setup runs the full create, start and resume sequence, so the first-run dialogs are
        // already shown when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown dialog with the given title, or null. */
    private static AlertDialog dialog(Activity activity, int title) {
        AlertDialog found = null;
        // The scan continues after a match, so if several showing alerts share the title, the last
        // one in ShadowDialog's list is returned; dismissed dialogs fail isShowing and are
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && activity.getString(title).contentEquals(shadowOf((AlertDialog) d).getTitle())) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolsMenuOpensTheFiveTools() throws Exception {
        MainActivity main = startMain();
        BoomMenuButton menu = main.findViewById(R.id.am_bottom_bmb);
        Class<?>[] tools = {QueryChordsActivity.class, MetroActivity.class, OftenChordsActivity.class,
                GuitarTunerActivity.class, GuitarChooseActivity.class};
        // Each round clicks the menu and then boom button i, and expects startNext to return an
        // instance of tools[i], so the array order is the button order.
        for (int i = 0; i < tools.length; i++) {
            menu.performClick();
            menu.getBoomButton(i).performClick();
            Activity tool = Host.startNext(main);
            assertEquals(tools[i], tool.getClass());
        }
    }

    @Test
    public void firstRunNoticeAndAgreementAreAskedOnceAndAgreeReturnsToMain() throws Exception {
        MainActivity main = startMain();
        AlertDialog notice = dialog(main, R.string.views_alert_title);
        AlertDialog agreement = dialog(main, R.string.views_agree_title);
        assertNotNull(notice);
        assertNotNull(agreement);

        // Both positive buttons are pressed before the looper is idled. Host.startNext must then
        // yield PrivacyActivity with its agree layout visible.
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PrivacyActivity privacy = Host.startNext(main);
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.dlg_agree_layout).getVisibility());

        privacy.findViewById(R.id.dlg_agree_confirm).performClick();
        // The privacy screen may finish through posted work, so the test waits up to 3000 ms
        // instead of checking at once.
        assertTrue(Host.until(privacy::isFinishing, 3000));
        // MainActivity again, and it asks nothing: both flags are read under the names they were kept under
        ShadowDialog.reset();
        MainActivity again = Host.startNext(privacy);
        assertNotNull(again);
        assertNull(dialog(again, R.string.views_alert_title));
        assertNull(dialog(again, R.string.views_agree_title));
    }

    @Test
    public void denyClosesMainActivity() throws Exception {
        MainActivity main = startMain();
        // Only the agreement dialog is answered here; the notice is left open, and PrivacyActivity
        // still starts.
        dialog(main, R.string.views_agree_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        PrivacyActivity privacy = Host.startNext(main);

        privacy.findViewById(R.id.dlg_agree_deny).performClick();
        idle();
        // Deny finishes MainActivity itself as well as the privacy screen.
        assertTrue(main.isFinishing());
        assertTrue(Host.until(privacy::isFinishing, 3000));
    }

    @Test
    public void backGoesBackInTheWebTabThenNeedsASecondPressWithinTwoSeconds() {
        MainActivity main = startMain();
        main.findViewById(R.id.am_bottom_r3).performClick();
        WebView web = main.findViewById(R.id.frg0_webview);
        // the start page and one followed link in its history, as the WebView would keep them
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://www.feifanjita.net/public/page2");

        main.onBackPressed();
        // With an entry to go back to, the first press calls goBack exactly once and the activity
        // stays open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());

        // The second press does not finish; it shows the press-again toast and starts the
        // two-second window.
        main.onBackPressed();
        assertEquals(main.getString(R.string.com_prees_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // after 2 s the first press is forgotten
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // After the 2100 ms idle the window has passed, so this press counts as a first press
        // again, and only the one right after it finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
