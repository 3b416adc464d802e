/*
 * Runs the app once end to end so a person can read what it shows: StandInServer starts, the
 * splash gets 5 s of looper time, then MainActivity's four bottom tabs are clicked in turn, each
 * given 3 s to load. For each tab, texts walks the window's views and prints the text of every
 * shown TextView, keeping, inside the ViewPager, only the current page.
 */
package com.callenia.mguitar;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenia.mguitar.mysim.baseui.ActivitySplash;
import com.callenia.mguitar.mysim.baseui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The start command (README): starts the stand-in server, launches the launcher activity under
 * Robolectric, lets the splash run its course and prints what the main screen shows, tab by tab.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // a tall screen, so that a list shows more than its first rows
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // 5000 ms outlasts the splash's 4.5 s timer, so by now the splash has asked for
        // MainActivity.
        Host.run(5000);
        MainActivity main = Host.startNext(splash);
        System.out.println("started: " + main.getClass().getSimpleName());
        int[] tabs = {R.id.am_bottom_r1, R.id.am_bottom_r2, R.id.am_bottom_r3, R.id.am_bottom_r4};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.run(3000);
            System.out.println("---- tab " + (i + 1));
            ViewPager pager = main.findViewById(R.id.am_viewpager);
            // The current page's fragment is found by the tag FragmentPagerAdapter gives the
            // fragment at that position.
            View page = main.getSupportFragmentManager().findFragmentByTag(
                    "android:switcher:" + R.id.am_viewpager + ":" + pager.getCurrentItem()).getView();
            StringBuilder out = new StringBuilder();
            texts(main.getWindow().getDecorView(), page, out);
            System.out.print(out);
        }
    }

    private static void texts(View view, View page, StringBuilder out) {
        // isShown also checks every parent, and returning here skips the whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Line breaks inside a text become spaces, so each view prints as one indented
                // line.
                out.append("  ").append(text.toString().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // of a pager's pages, only the one in view
                if (!(view instanceof ViewPager) || child == page) {
                    texts(child, page, out);
                }
            }
        }
    }
}
