/*
 * Helper that plays the Android system's part around Robolectric screens. until and run drive the
 * main looper in 50 ms steps while real time passes, so replies that StandInServer sends on
 * network threads get delivered. startNext turns the last intent an activity issued into a live
 * activity and keeps its controller in STARTED until closeStarted tears them all down.
 * freshEventBus drops EventBus's default instance so the next getDefault builds a new bus.
 */
package com.callenia.mguitar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: runs the main looper while real time passes (network replies
 * arrive on other threads), and starts the activity that an activity asked for.
 */
public final class Host {
    /**
     * Static, so it is shared by every test in the JVM; only closeStarted empties it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Host() {
    }

    /** Runs the main looper for about the given time, letting delayed tasks and replies come in. */
    public static void run(long millis) {
        // The condition never holds, so this always runs the full time and the false result is
        // dropped.
        until(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each round advances looper time 50 ms and then sleeps 20 ms of real time, so looper
            // time runs ahead of the clock: 3000 ms allows at most 150 rounds, up to 7.5 s of
            // delayed tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is tried before the deadline check, so one that turns true in the last
            // round still returns true; a 0 ms wait still runs one round.
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again for the caller, and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each request is started once;
        // null when the activity asked for none.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // The cast is unchecked: a caller expecting another type gets a ClassCastException where
        // it uses the result.
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent it was started
        // with.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** A container filling the content of a visible activity, to host ads in. */
    public static FrameLayout container() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    /** Pauses, stops and destroys the activities that startNext started, as leaving them would. */
    public static void closeStarted() {
        for (ActivityController<?> controller : STARTED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        // Emptied after the loop, so the next test starts with no controllers.
        STARTED.clear();
    }

    /**
     * Gives the test a default EventBus of its own: screens that earlier tests in this JVM left
     * running stay subscribed to the old one and would answer this test's events too.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        // Reflection on EventBus's private static field; nulling it makes the next
        // EventBus.getDefault() create a bus with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }
}
