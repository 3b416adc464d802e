/*
 * Builds and tears down the song screens that the play, favourite, image-note and lock tests
 * share. main() seeds Prefs, starts MainActivity through a Robolectric controller it keeps in
 * CONTROLLERS, and waits until the home and search lists (and, when locked, the lock info) have
 * arrived. Row helpers find a song's position by its id among GTP rows, scroll to it and return
 * the laid-out view to tap. encodedWith decodes a copy of a cached tab to check its header, and
 * closeAll destroys every kept controller after each test. That keeps a closed test's screens from
 * reacting to the next test's events.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callenia.mguitar.BrowserApp;
import com.callenia.mguitar.Host;
import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.dbmaster.CacheGtpDao;
import com.callenia.mguitar.dbmaster.DaoSession;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import aesutil.AesFileUtil;
import standin.StandInServer;

/**
 * The song screens as a returning user reaches them, for the play, favourite, image-note and lock
 * tests (PlayTest, FavoriteTest, PngNoteTest, LockTest).
 */
final class PlayScreens {
    /**
     * Every controller that main() builds, kept so closeAll can destroy them; it is shared by all
     * tests and emptied after each.
     */
    private static final List<ActivityController<?>> CONTROLLERS = new ArrayList<>();

    private PlayScreens() {
    }

    /**
     * MainActivity for a user who has accepted the notice and the agreement, unlocked or not;
     * waits for the home and search lists and, while locked, for the lock info.
     */
    static MainActivity main(boolean unlocked) {
        Context app = RuntimeEnvironment.getApplication();
        // Set before setup(), so the screen starts already past the notice and the agreement.
        Prefs.putBoolean(app, "KEY_OTHER_INFO", "VALUE_ALERT_OK", true);
        Prefs.putBoolean(app, "KEY_OTHER_INFO", "VALUE_AGREE", true);
        Prefs.setAuthorized(app, unlocked);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        CONTROLLERS.add(c);
        MainActivity main = c.get();
        // Waits up to 10 s until song 5 is in the home list, the search list has more than one
        // item, and, when locked, the QR info is in. Tests that tap song 5 rely on this.
        assertTrue("lists and lock info arrive", Host.until(() -> position(home(main).adapter, 5) >= 0
                && search(main).adapter != null && search(main).adapter.getItemCount() > 1
                && (unlocked || main.getQrCodeInfo() != null), 10000));
        // the permission request StartupTasks makes
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    static HomeFragment home(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    static SearchFragment search(MainActivity main) {
        return fragment(main, SearchFragment.class);
    }

    /**
     * Returns the first attached fragment of the type, or null when none is attached yet.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static DaoSession db(Activity activity) {
        return ((BrowserApp) activity.getApplication()).getDatabase();
    }

    /** The home row of a song, laid out. */
    static View homeRow(MainActivity main, int songId) {
        HomeFragment f = home(main);
        // A song missing from the home list gives position -1, which row() turns into a failed
        // assertion.
        return row(f.frg0_recycler, position(f.adapter, songId));
    }

    /** The search row of a song, laid out. */
    static View searchRow(MainActivity main, int songId) {
        SearchFragment f = search(main);
        int at = -1;
        // The at < 0 condition stops the loop at the first matching GTP row; AD and TAIL rows are
        // skipped by type.
        for (int i = 0; i < f.adapter.getItemCount() && at < 0; i++) {
            if (f.adapter.getItem(i).getType() == ItemGtp.Type.GTP && f.adapter.getItem(i).getSongId() == songId) {
                at = i;
            }
        }
        return row(f.frg1_recycler, at);
    }

    private static int position(GtpAdapter adapter, int songId) {
        // A null adapter reads as "not listed" (-1) rather than throwing, so main() can poll
        // before the list exists.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getType() == ItemGtp.Type.GTP && adapter.getItem(i).getSongId() == songId) {
                return i;
            }
        }
        return -1;
    }

    static View row(RecyclerView list, int position) {
        assertTrue("row in the list", position >= 0);
        list.scrollToPosition(position);
        // The wait result is ignored on purpose; the assertNotNull below reports a row that never
        // got laid out.
        Host.until(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row laid out", holder);
        return holder.itemView;
    }

    /**
     * Taps a song's row while the stand-in sends tab files with no length: the player gets the
     * downloaded file, which stays on disk and in the cache.
     */
    static void playsWithNoLength(Activity screen, View row, int songId) {
        StandInServer.setTabsWithoutLength(true);
        try {
            row.performClick();
            assertTrue("the player is asked for", Host.until(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
            // getNextStartedActivity pops the player intent, so the caller cannot launch it
            // afterwards.
            String path = shadowOf(screen).getNextStartedActivity().getStringExtra("file_path");
            Host.run(300); // the download's clean-up
            assertTrue("the file is kept", new File(path).isFile());
            // unique() fails when the song has more than one cache row, so this also checks that
            // no duplicate row was written.
            assertEquals(path, db(screen).getCacheGtpDao().queryBuilder()
                    .where(CacheGtpDao.Properties.FileId.eq(songId)).unique().getPath());
        } finally {
            // Resets in finally, so a failed assertion does not leave length-less tabs switched on
            // for later tests.
            StandInServer.setTabsWithoutLength(false);
        }
    }

    /** Whether the file holds a Guitar Pro file encoded with the given seek. */
    static boolean encodedWith(String path, int seek) {
        try {
            // Decodes a temporary copy, so checking the cached file never changes it.
            File copy = File.createTempFile("tab", ".gp5");
            Files.write(copy.toPath(), Files.readAllBytes(new File(path).toPath()));
            AesFileUtil.decodeFile(copy.getPath(), seek);
            byte[] plain = Files.readAllBytes(copy.toPath());
            copy.delete();
            // Compares bytes 1 to 18 of the decoded copy, read as ISO-8859-1, with the Guitar Pro
            // header text; any read or decode error means "not encoded".
            return new String(plain, 1, 18, StandardCharsets.ISO_8859_1).equals("FICHIER GUITAR PRO");
        } catch (Exception e) {
            return false;
        }
    }

    /** Destroys what the test opened, so no screen of it hears the next test's events. */
    static void closeAll() {
        Host.closeStarted();
        for (ActivityController<?> c : CONTROLLERS) {
            try {
                // A controller its test already destroyed throws here, and that is ignored so the
                // rest still close.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        CONTROLLERS.clear();
    }
}
