/*
 * Drives the app from the splash screen into MainActivity and checks that the four-page pager, the
 * action-bar title and the bottom-bar icons stay in step however the page changes. StandInServer
 * is started once for the class, before the splash is built. The splash then gets 4700 ms of Host
 * time, and Host.startNext picks up the activity it launched.
 */
package com.callenia.mguitar.mysim.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** S1: the launcher leads to MainActivity, whose four tabs follow the bottom bar and swipes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void splashLeadsToFourTabsThatFollowTheBottomBarAndSwipes() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Host.run(4700);
        MainActivity main = Host.startNext(splash);
        assertNotNull("the splash starts MainActivity", main);

        ViewPager pager = main.findViewById(R.id.am_viewpager);
        TextView title = main.getSupportActionBar().getCustomView().findViewById(R.id.top_nvg_title);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(main.getString(R.string.act_main_b1), title.getText().toString());

        // Tapping the fourth bottom button moves the pager to index 3 at once: title and selected
        // icon are checked without running the looper.
        main.findViewById(R.id.am_bottom_r4).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getString(R.string.act_main_b4), title.getText().toString());
        assertTrue(main.findViewById(R.id.am_bottom_img4).isSelected());

        // A swipe is simulated by setting the page directly. The 100 ms run lets the page change
        // update the title and move the selection from icon 4 to icon 2, which the last assertion
        // confirms is no longer selected.
        pager.setCurrentItem(1);
        Host.run(100);
        assertEquals(main.getString(R.string.act_main_b2), title.getText().toString());
        assertTrue(main.findViewById(R.id.am_bottom_img2).isSelected());
        assertTrue(!main.findViewById(R.id.am_bottom_img4).isSelected());
    }
}
