/*
 * Tests the local-tabs tool (boom button 4), whose three pages list all songs, browse folders and
 * show recently opened tabs, each handing the chosen tab to TGActivity. A content provider
 * registered under the MediaStore authority answers every query with fixed rows, and files are
 * made under the external storage root before the screen opens. The helpers build on each other:
 * tab selects a page and finds its list, names reads every row by scrolling it into view, pick
 * clicks the row with a given text, and player takes the next started intent and checks it targets
 * TGActivity. settle advances the main looper 100 ms after each step.
 */
package com.callenia.mguitar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarChooseActivity;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarFrgAllSongs;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarFrgFileBrowser;
import com.callenia.mguitar.mysim.baseui.guitargtp.GuitarFrgRecentSongs;
import com.nightonke.boommenu.BoomMenuButton;

import org.herac.tuxguitar.android.activity.TGActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** T5: local tabs (all songs, file browser, recent). */
@RunWith(RobolectricTestRunner.class)
public class LocalTabsTest {

    /** The media store: one Guitar Pro entry and one song. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same two rows, whatever its selection, laid out under the
            // caller's projection; addRow throws if that projection has other than three columns.
            // The assertions rely on the values being id, title and MIME type: 42 builds the
            // content URI, and the audio/mpeg row is never listed.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{42L, "Media Song", "application/gp5"});
            rows.addRow(new Object[]{43L, "A Song", "audio/mpeg"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MainActivity main;
    private File root;

    @Before
    public void start() {
        StandInServer.start();
        // Registering before MainActivity is built routes any media query the app makes to
        // MediaStoreProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // root is the directory that file writes under and that the browser page starts in.
        root = Environment.getExternalStorageDirectory();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Each call starts a new GuitarChooseActivity from MainActivity; the tests call it again to
     * read the recent page as a freshly opened screen shows it.
     */
    private GuitarChooseActivity openLocalTabs() throws Exception {
        BoomMenuButton menu = main.findViewById(R.id.am_bottom_bmb);
        menu.getBoomButton(4).performClick();
        GuitarChooseActivity choose = Host.startNext(main);
        settle();
        return choose;
    }

    /**
     * Pages are found by fragment class rather than by position in the manager's list; a missing
     * page fails with the class name.
     */
    private static RecyclerView tab(GuitarChooseActivity choose, int index, Class<? extends Fragment> type, int list) {
        ((TabLayout) choose.findViewById(R.id.mam_tab)).getTabAt(index).select();
        settle();
        for (Fragment f : choose.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(list);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Scrolling and settling bind a view holder for a row off screen, which
     * findViewHolderForAdapterPosition needs.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads each row's mis_tv text in adapter order, calling row for every position in turn.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.mis_tv)).getText().toString());
        }
        return names;
    }

    private static void pick(RecyclerView list, String name) {
        // names is read once to find the position, and again only for the failure message.
        int position = names(list).indexOf(name);
        if (position < 0) {
            throw new AssertionError("no row " + name + " in " + names(list));
        }
        row(list, position).itemView.performClick();
        settle();
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each pick that opens a tab needs
     * exactly one player call.
     */
    private Intent player(GuitarChooseActivity choose) {
        Intent open = shadowOf(choose).getNextStartedActivity();
        assertEquals(TGActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static void file(String path) throws Exception {
        // Parent folders are made first; createNewFile leaves an existing file as it is.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
    }

    @Test
    public void allSongsFileBrowserAndRecentOpenTabsInThePlayer() throws Exception {
        // Two tabs with different Guitar Pro extensions, a text file that must not be listed, and
        // an empty subfolder.
        file("Tabs/b.gp5");
        file("Tabs/a.gp3");
        file("Tabs/notes.txt");
        new File(root, "Tabs/Sub").mkdirs();
        GuitarChooseActivity choose = openLocalTabs();

        // all songs: the media store's Guitar Pro entry by its title, and the app's sample tab
        RecyclerView all = tab(choose, 0, GuitarFrgAllSongs.class, R.id.macs_recyler);
        // The media entry comes first and the bundled sample second; the files made under Tabs do
        // not appear in this list.
        assertEquals(Arrays.asList("Media Song", "sample.gp5"), names(all));
        pick(all, "Media Song");
        Intent open = player(choose);
        // The expected URI is the internal audio content URI with the row id 42 appended.
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "42"), open.getData());
        assertEquals("Media Song", open.getSerializableExtra("title"));

        // file browser: folders, then Guitar Pro files; a folder opens, the first row goes up
        RecyclerView browser = tab(choose, 1, GuitarFrgFileBrowser.class, R.id.mfb_recyler);
        TextView directory = choose.findViewById(R.id.mfb_directory);
        assertEquals(root.getAbsolutePath(), directory.getText().toString());
        pick(browser, "Tabs");
        // Inside Tabs the first row carries the parent's name (root's name) and leads up. Folders
        // come before files, files sort by name with a.gp3 before b.gp5, and notes.txt is left
        // out.
        assertEquals(Arrays.asList(root.getName(), "Sub", "a.gp3", "b.gp5"), names(browser));
        pick(browser, "b.gp5");
        open = player(choose);
        assertEquals(Uri.fromFile(new File(root, "Tabs/b.gp5")), open.getData());
        // The title is the file name without its extension, so b.gp5 gives b.
        assertEquals("b", open.getSerializableExtra("title"));
        pick(browser, root.getName());
        // After going up, the label shows the root path with a trailing slash, unlike the first
        // listing, which showed it without one.
        assertEquals(root.getAbsolutePath() + "/", directory.getText().toString());

        // recent, newest first; a pick there opens it again
        choose = openLocalTabs();
        RecyclerView recent = tab(choose, 2, GuitarFrgRecentSongs.class, R.id.macs_recyler);
        // Newest first: b.gp5 was picked after Media Song, so it leads.
        assertEquals(Arrays.asList("b.gp5", "Media Song"), names(recent));
        pick(recent, "Media Song");
        assertEquals("Media Song", player(choose).getSerializableExtra("title"));
    }

    @Test
    public void theSampleTabInTheAppsAssetsOpensInThePlayer() throws Exception {
        GuitarChooseActivity choose = openLocalTabs();
        pick(tab(choose, 0, GuitarFrgAllSongs.class, R.id.macs_recyler), "sample.gp5");
        Intent open = player(choose);
        // The sample is read from the app's assets through the android_asset file URL, and its
        // title drops the extension.
        assertEquals(Uri.parse("file:///android_asset/sample.gp5"), open.getData());
        assertEquals("sample", open.getSerializableExtra("title"));
        // TGActivity is built with the same intent; staying unfinished shows the player accepted
        // the file.
        TGActivity player = Robolectric.buildActivity(TGActivity.class, open).setup().get();
        assertFalse("the player read a Guitar Pro file", player.isFinishing());
    }

    @Test
    public void recentKeepsTheLastTenPicksNewestFirstWithoutDuplicates() throws Exception {
        // Eleven files, t01.gp5 to t11.gp5, are made, picked in order, and then t05 is picked
        // again.
        for (int i = 1; i <= 11; i++) {
            file(String.format("Many/t%02d.gp5", i));
        }
        GuitarChooseActivity choose = openLocalTabs();
        RecyclerView browser = tab(choose, 1, GuitarFrgFileBrowser.class, R.id.mfb_recyler);
        pick(browser, "Many");
        for (int i = 1; i <= 11; i++) {
            pick(browser, String.format("t%02d.gp5", i));
        }
        pick(browser, "t05.gp5");

        choose = openLocalTabs();
        RecyclerView recent = tab(choose, 2, GuitarFrgRecentSongs.class, R.id.macs_recyler);
        // Traced: after eleven picks the list holds t11 down to t02, with t01 dropped as the
        // oldest. Picking t05 again moves it to the front instead of adding a second entry, giving
        // t05, t11, t10, t09, t08, t07, t06, t04, t03, t02: ten names in all.
        assertEquals(Arrays.asList("t05.gp5", "t11.gp5", "t10.gp5", "t09.gp5", "t08.gp5", "t07.gp5",
                "t06.gp5", "t04.gp5", "t03.gp5", "t02.gp5"), names(recent));
    }
}
