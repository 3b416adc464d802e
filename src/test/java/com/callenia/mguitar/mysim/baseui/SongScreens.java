/*
 * Starts MainActivity for the song-list tests with the first-run prompts already accepted, on a
 * fresh event bus and against StandInServer. tab() clicks a bottom item and returns the pager
 * fragment it shows, and fullPage() builds a JSON reply page with exactly PAGE_SIZE songs.
 */
package com.callenia.mguitar.mysim.baseui;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.common.Prefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Starts the app's main screen for the song-list tests (HomeListTest, TagRowTest, SearchTest). */
final class SongScreens {
    private SongScreens() {
    }

    /**
     * MainActivity as a user reaches it once the first-run dialogs are done, against the stand-in.
     * Replies still on their way to screens of earlier tests come in first, on the old bus.
     */
    static ActivityController<MainActivity> startMain() throws Exception {
        StandInServer.start();
        Host.freshEventBus();
        // The old bus gets 200 ms before the new screen starts.
        Host.run(200);
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putBoolean(app, "KEY_OTHER_INFO", "VALUE_ALERT_OK", true); // as MainAlertCallback
        Prefs.putBoolean(app, "KEY_OTHER_INFO", "VALUE_AGREE", true);     // as AgreeClickListener
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The fragment of a tab, after its bottom item has been clicked. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int bottomItem, int index) {
        main.findViewById(bottomItem).performClick();
        // The lookup uses the tag the view pager gives its fragments, built from the pager id and
        // the page index; the result is null if that page has not been created, and the cast is
        // unchecked.
        return (T) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.am_viewpager + ":" + index);
    }

    /** A full reply page: PAGE_SIZE songs. */
    static String fullPage() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < StandInServer.PAGE_SIZE; i++) {
            // Song i gets id 100 + i and favourite count i, so the first entry is
            // {"song_id":100,"song_type":0,"favorite":0,"vengine":0,"song_name":"Song 0"}; no
            // comma goes before it.
            json.append(i == 0 ? "" : ",").append("{\"song_id\":").append(100 + i)
                    .append(",\"song_type\":0,\"favorite\":").append(i)
                    .append(",\"vengine\":0,\"song_name\":\"Song ").append(i).append("\"}");
        }
        return json.append(']').toString();
    }
}
