/*
 * Links the analyzer to the screen. update() receives each pitch on the analyzer's worker thread
 * and moves it to the UI thread, where show() picks a reference string, computes cents, and calls
 * the activity's showMessage and selectString. The spinner callback updates pickedString, which
 * show() reads, so a manual pick takes effect from the next pitch.
 */
package com.callenia.mguitar.mysim.simpletuner;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.callenia.mguitar.R;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

/**
 * Hears the analyzer's pitches and the string spinner. A pitch is compared with the string chosen
 * in the spinner, or with the nearest of the six open strings when the spinner is on "auto"; the
 * screen then highlights that string and says how many cents it is off (green when within
 * IN_TUNE_CENTS, red otherwise). A pitch far from every string gives a red message and no
 * highlight.
 */
public class TunerListener implements Observer, MaterialSpinner.OnItemSelectedListener<String> {
	/** Open strings in standard tuning, index 1 (6th string, E2) to 6 (1st string, E4). */
	static final double[] STRING_FREQUENCIES = {0, 82.41, 110.00, 146.83, 196.00, 246.94, 329.63};
	/**
	 * Index 0 holds placeholders so that spinner positions 1 to 6 index these arrays directly.
	 * Position 0 (auto) never reaches them, because nearestString returns 1 to 6.
	 */
	static final String[] STRING_NAMES = {"", "E2", "A2", "D3", "G3", "B3", "E4"};

	/**
	 * A note is in tune within ±5 cents, about a twentieth of a semitone.
	 */
	static final double IN_TUNE_CENTS = 5;
	/** Beyond this many cents from the string the pitch is not taken for it. */
	static final double MAX_CENTS = 600;

	private final GuitarTunerActivity activity;
	/** 0 = auto, else the string picked in the spinner (1..6). */
	private volatile int pickedString = 0;

	public TunerListener(GuitarTunerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
		// The same position value both chooses the reference string and moves the on-screen
		// highlight.
		pickedString = position;
		activity.selectString(position);
	}

	@Override
	public void update(Observable o, Object arg) {
		// Other notification arguments are ignored. SoundAnalyzer only sends Doubles.
		if (!(arg instanceof Double)) return;
		final double frequency = (Double) arg;
		// Observers are called on the analyzer's worker thread, so all view work is posted to the
		// UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show(frequency);
			}
		});
	}

	static double cents(double frequency, double reference) {
		// The interval in hundredths of a semitone, positive when frequency is higher. For
		// example, 110 Hz against 82.41 Hz is about +500 cents, a fourth.
		return 1200 * Math.log(frequency / reference) / Math.log(2);
	}

	static int nearestString(double frequency) {
		// The distance is measured in cents, not Hz, so a string is equally near at equal ratios.
		// For example, 100 Hz is about 335 cents above E2 and 165 below A2, so A2 wins.
		int nearest = 1;
		for (int i = 2; i < STRING_FREQUENCIES.length; i++) {
			if (Math.abs(cents(frequency, STRING_FREQUENCIES[i])) < Math.abs(cents(frequency, STRING_FREQUENCIES[nearest]))) {
				nearest = i;
			}
		}
		return nearest;
	}

	void show(double frequency) {
		// The posted Runnable can run after the activity has started finishing, so the update is
		// dropped then.
		if (activity.isFinishing()) return;
		int string = pickedString > 0 ? pickedString : nearestString(frequency);
		double off = cents(frequency, STRING_FREQUENCIES[string]);
		String hz = String.format(Locale.US, "%.1f", frequency);
		// 600 cents is half an octave. For example, 1000 Hz against E4 is about 1920 cents, so no
		// string is claimed, and the red message is shown without moving the highlight.
		if (Math.abs(off) > MAX_CENTS) {
			activity.showMessage(activity.getString(R.string.gta_tuner_no_string, hz), false);
			return;
		}
		// The sign is dropped for the messages. For example, off = -7.4 rounds to -7, and the "too
		// low" text receives 7.
		int rounded = (int) Math.round(off);
		if (Math.abs(off) <= IN_TUNE_CENTS) {
			activity.showMessage(activity.getString(R.string.gta_tuner_in_tune, STRING_NAMES[string], hz), true);
		} else if (off < 0) {
			activity.showMessage(activity.getString(R.string.gta_tuner_too_low, STRING_NAMES[string], hz, -rounded), false);
		} else {
			activity.showMessage(activity.getString(R.string.gta_tuner_too_high, STRING_NAMES[string], hz, rounded), false);
		}
		// After the message, which clears the highlight when it is red.
		activity.selectString(string);
	}
}
