/*
 * Robolectric tests of the guitar tuner. Before each test, a ShadowAudioRecord source is installed
 * that turns every microphone read into a sine at the frequency held in tone. play() sets that
 * frequency and waits up to 10 s for the tuner's message to match a pattern. The tests check the
 * message colour and which string label is enlarged. They also check that the spinner can force
 * the comparison onto a chosen string, and that a device reporting no audio buffer gets a toast
 * and a closed tuner. @After tears the activity down so its recording thread ends between tests.
 */
package com.callenia.mguitar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.AudioRecord;
import android.widget.ListView;
import android.widget.TextView;

import com.callenia.mguitar.Host;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.baseui.MainActivity;
import com.callenia.mguitar.mysim.simpletuner.GuitarTunerActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nightonke.boommenu.BoomMenuButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** T2: the tuner, fed a tone through the microphone. */
@RunWith(RobolectricTestRunner.class)
public class TunerTest {

    /**
     * Samples are generated at this rate; if the tuner read at another rate, every heard pitch
     * would scale by the ratio of the two.
     */
    private static final int RATE = 44100;

    /** The tone the microphone hears, in Hz. */
    private volatile double tone;
    private ActivityController<GuitarTunerActivity> controller;
    private GuitarTunerActivity tuner;

    @Before
    public void microphone() {
        StandInServer.start();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // each read is one whole block, analysed on its own
                for (int i = 0; i < size; i++) {
                    // The phase restarts at sample 0 in every block, and the amplitude of 8000
                    // stays well inside the short range of ±32767; at 110 Hz one cycle spans about
                    // 401 samples.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * tone * i / RATE));
                }
                return size;
            }
        });
    }

    @After
    public void closeTuner() {
        // stops the recording thread
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the tuner from the tools menu, started as the system would. */
    private void openTuner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoomMenuButton menu = main.findViewById(R.id.am_bottom_bmb);
        menu.getBoomButton(3).performClick();
        // Button 3 leads to the tuner, which is built from the exact intent main started, so it
        // receives whatever extras main put in it.
        controller = Robolectric.buildActivity(GuitarTunerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        tuner = controller.get();
    }

    private String message() {
        return ((TextView) tuner.findViewById(R.id.gat_message)).getText().toString();
    }

    /** Plays the tone until the message matches. */
    private void play(double hz, String regex) {
        // tone is volatile because the recording thread reads it while this thread changes it; the
        // next block read carries the new pitch.
        tone = hz;
        assertTrue("heard " + message(), Host.until(() -> message().matches(regex), 10000));
    }

    private boolean enlarged(int label) {
        // The string being compared is shown by its label's text size equalling the
        // gta_string_enlarge dimension.
        return ((TextView) tuner.findViewById(label)).getTextSize()
                == tuner.getResources().getDimension(R.dimen.gta_string_enlarge);
    }

    @Test
    public void aPlayedPitchShowsTheNearestStringAndHowFarOffAndTheSpinnerPicksAString() {
        openTuner();
        // A2 20 cents flat
        play(110.0 * Math.pow(2, -20 / 1200.0), "A2 is (19|20|21) cents low .*");
        // 110 × 2^(−20/1200) ≈ 108.74 Hz. The pattern allows 19 to 21 cents for measurement error,
        // A2 is string 5, and the off-pitch colour is rgb(255, 36, 0).
        assertTrue(enlarged(R.id.gta_string5));
        assertEquals(Color.rgb(0xFF, 0x24, 0), ((TextView) tuner.findViewById(R.id.gat_message)).getCurrentTextColor());

        // picking the 6th string compares the same tone with E2
        MaterialSpinner spinner = tuner.findViewById(R.id.gat_spinner);
        spinner.expand();
        ListView list = spinner.getListView();
        // The dropdown leaves out the entry already selected, so list position 0 is spinner index
        // 1, the 6th string.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(1, spinner.getSelectedIndex());
        // 108.74 Hz against E2 at 82.41 Hz is about 1200 × log2(1.3195) ≈ 480 cents high, so the
        // pattern accepts any number.
        play(110.0 * Math.pow(2, -20 / 1200.0), "E2 is \\d+ cents high .*");
        assertTrue(enlarged(R.id.gta_string6));
    }

    @Test
    public void theStringChosenIsTheNearestInCents() {
        openTuner();
        // 196 Hz is exactly G3 and is shown in forest green. Next, 128 Hz is 18 Hz from A2 (110)
        // and 18.8 Hz from D3 (146.83), yet about 262 cents from A2 and 238 from D3, so D3 is
        // chosen.
        play(196.0, "G3 in tune .*");
        assertEquals(Color.rgb(0x22, 0x8B, 0x22), ((TextView) tuner.findViewById(R.id.gat_message)).getCurrentTextColor());
        assertTrue(enlarged(R.id.gta_string3));
        // 128 Hz is nearer A2 in hertz but nearer D3 in cents
        play(128.0, "D3 is \\d+ cents low .*");
        // far from every string: no string is taken
        play(700.0, "700\\.\\d Hz: no string .*");
        // At 700 Hz the earlier string's enlargement is cleared as well, not only the message.
        assertTrue(!enlarged(R.id.gta_string1) && !enlarged(R.id.gta_string3));
    }

    /** A device without a microphone. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void withoutAudioTheTunerSaysSoAndCloses() {
        openTuner();
        assertEquals(tuner.getString(R.string.com_audio_no_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(tuner.isFinishing());
    }
}
