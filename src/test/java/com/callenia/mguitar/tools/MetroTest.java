/*
 * Robolectric tests of the metronome screen, reached through the main activity's boom menu:
 * helpers tap its views, type into the BPM field and read back the counter, the tempo label and
 * MetroService's static fields. Playback is checked by catching the start intent the activity
 * sends and running MetroService from it with Robolectric. Every counter change is logged with its
 * colour through a TextWatcher, while ShadowMediaPlayer records each player created so it can be
 * looked up by raw resource. openMetronome must run first because every helper reads metro.
 * beats() must be attached before play() so the first beat is logged, and each play() is paired
 * with stop() so the beat thread has ended.
 */
package com.callenia.mguitar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.baseui.metro.MetroActivity;
import com.callenia.mguitar.mysim.baseui.metro.MetroService;
import com.nightonke.boommenu.BoomMenuButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/** T1: the metronome. */
@RunWith(RobolectricTestRunner.class)
public class MetroTest {

    /**
     * Filled by the create listener only when sounds are on; player() searches it by resource id.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MetroActivity metro;

    /** Opens the metronome from the tools menu; with sounds, MediaPlayer.create gives players. */
    private void openMetronome(boolean withSounds) throws Exception {
        if (withSounds) {
            // each player made is noted
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        }
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoomMenuButton menu = main.findViewById(R.id.am_bottom_bmb);
        menu.getBoomButton(1).performClick();
        // Button 1 of the menu leads to the metronome; metro is assigned here and every helper
        // below depends on it.
        metro = Host.startNext(main);
    }

    private void click(int id) {
        metro.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the views are current before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(String bpm) {
        EditText field = metro.findViewById(R.id.act_metro_bpm);
        field.setText(bpm);
        // The Done action is what makes the activity take the typed value: in the BPM test, 999
        // only reads 480 after it.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private String text(int id) {
        return ((TextView) metro.findViewById(id)).getText().toString();
    }

    private MediaPlayer player(int raw) {
        for (MediaPlayer p : players) {
            if (shadowOf(p).getSourceResId() == raw) {
                return p;
            }
        }
        // A missing player fails the test, for example when openMetronome ran without sounds and
        // nothing was recorded.
        throw new AssertionError("no player for " + raw);
    }

    @Test
    public void startTicksOnScreenWithTheChosenSoundAndStop() throws Exception {
        openMetronome(true);
        // rb3 picks the sound: the test expects metro_ding to play and metro_beep to stay silent.
        // At 480 BPM a beat comes every 125 ms, well inside the 5 s wait.
        click(R.id.act_metro_rb3);
        type("480");
        List<String> beats = beats();
        ServiceController<MetroService> service = play();

        assertTrue(Host.until(() -> beats.contains("1 marked") && beats.contains("2"), 5000));
        // Only beat 1 carries the accent colour, so an unaccented 1 or an accented 2 would mean
        // the accent landed on the wrong beat.
        assertFalse(beats.contains("1") || beats.contains("2 marked"));
        assertTrue(player(R.raw.metro_ding).isPlaying());
        assertFalse(player(R.raw.metro_beep).isPlaying());

        stop(service);
    }

    @Test
    public void aRestartBeginsTheBarOnBeatOne() throws Exception {
        openMetronome(true);
        type("480");
        List<String> beats = beats();
        ServiceController<MetroService> service = play();
        assertTrue(Host.until(() -> beats.contains("2"), 5000));
        stop(service);

        // Clearing after stop drops anything the stop itself writes to the counter. The watcher
        // stays attached, so the list then holds only the second run's beats, which must begin
        // with 1 marked and then 2.
        beats.clear();
        service = play();
        assertTrue(Host.until(() -> beats.size() >= 2, 5000));
        assertEquals("1 marked", beats.get(0));
        assertEquals("2", beats.get(1));
        stop(service);
    }

    /** Taps play and runs the service the activity asked for. */
    private ServiceController<MetroService> play() {
        click(R.id.act_metro_play);
        // Robolectric does not run services on its own, so the intent the activity sent is taken
        // from the application's started-service queue. A MetroService is built from it and taken
        // through create, then startCommand with flags 0 and start id 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MetroService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(MetroService.class, start).create().startCommand(0, 1);
    }

    /** Taps play again: the activity stops the service, whose beat thread then ends. */
    private void stop(ServiceController<MetroService> service) {
        click(R.id.act_metro_play);
        Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(MetroService.class.getName(), stop.getComponent().getClassName());
        // destroy runs the service's teardown; the static isRunning flag is then polled for up to
        // 3 s, so the next play or test starts with no beat thread left.
        service.destroy();
        assertTrue(Host.until(() -> !MetroService.isRunning, 3000));
    }

    /** Every beat the counter shows from now on, with its colour. */
    private List<String> beats() {
        TextView counter = metro.findViewById(R.id.act_metro_counter);
        // The watcher appends while the test thread polls and reads the list; CopyOnWriteArrayList
        // lets both happen without ConcurrentModificationException.
        List<String> beats = new CopyOnWriteArrayList<>();
        counter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An entry reads like "1 marked" when the counter's colour at the moment of the
                // change is #d50000, the accent, or plain "2" otherwise.
                beats.add(s + (counter.getCurrentTextColor() == Color.parseColor("#d50000") ? " marked" : ""));
            }
        });
        return beats;
    }

    @Test
    public void bpmStepsAndTypedBpmAreClampedTo1To480AndNameTheTempo() throws Exception {
        // No sounds are needed: the activity updates MetroService's static tickIntervalMs and
        // beatsPerBar without the service running.
        openMetronome(false);
        type("100");
        click(R.id.act_metro_inc1);
        assertEquals("101", text(R.id.act_metro_bpm));
        assertEquals("Allegretto " + metro.getString(R.string.act_metro_tempo, 101), text(R.id.act_metro_tempo));
        // The interval is 60000 / BPM in integer division: 60000 / 101 = 594 ms, 480 gives 125 and
        // 1 gives 60000.
        assertEquals(60000 / 101, MetroService.tickIntervalMs);

        // Typed values are clamped, so 999 becomes 480 and 0 becomes 1, and the step buttons stop
        // at those bounds rather than wrapping.
        type("999");
        assertEquals("480", text(R.id.act_metro_bpm));
        assertEquals(125, MetroService.tickIntervalMs);
        click(R.id.act_metro_inc1);
        assertEquals("480", text(R.id.act_metro_bpm));
        assertEquals("Prestissimo " + metro.getString(R.string.act_metro_tempo, 480), text(R.id.act_metro_tempo));

        type("0");
        assertEquals("1", text(R.id.act_metro_bpm));
        click(R.id.act_metro_desc1);
        assertEquals("1", text(R.id.act_metro_bpm));
        assertEquals(60000, MetroService.tickIntervalMs);
        assertEquals("Grave " + metro.getString(R.string.act_metro_tempo, 1), text(R.id.act_metro_tempo));
    }

    @Test
    public void beatsPerBarCycle1To16() throws Exception {
        openMetronome(false);
        // Taps down until the counter reads 1; the cycle has 16 values, so at most 15 taps are
        // needed from any start.
        for (int i = 0; i < 16 && !"1".equals(text(R.id.act_metro_counter)); i++) {
            click(R.id.act_metro_dsc_pai);
        }
        assertEquals("1", text(R.id.act_metro_counter));
        // From 1, one step down wraps to 16, and from 16, one step up wraps to 1; three more steps
        // then give 4.
        click(R.id.act_metro_dsc_pai);
        assertEquals("16", text(R.id.act_metro_counter));
        assertEquals(16, MetroService.beatsPerBar);
        click(R.id.act_metro_inc_pai);
        assertEquals("1", text(R.id.act_metro_counter));
        for (int i = 0; i < 3; i++) {
            click(R.id.act_metro_inc_pai);
        }
        assertEquals(4, MetroService.beatsPerBar);
    }
}
