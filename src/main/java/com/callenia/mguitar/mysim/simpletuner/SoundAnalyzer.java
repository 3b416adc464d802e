/*
 * A worker thread runs readLoop(). readLoop() fills a block of BLOCK samples, passes it to
 * findPitch(), and on a positive result notifies the observers on that same worker thread, so
 * observers must switch to the UI thread themselves. The running flag is set by start() and stop()
 * and read by the loop. lastFrequency and lastRms are written by the worker and read by
 * logResult(). Calls must follow the order constructor, start(), stop(), and start() again; stop()
 * releases the AudioRecord and the next start() opens a new one.
 */
package com.callenia.mguitar.mysim.simpletuner;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.callenia.mguitar.ads.event.AnalyzerErrorEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Observable;

/**
 * Records the microphone (mono, 16-bit PCM) on a thread of its own and finds the pitch of each
 * block of samples by autocorrelation (the cumulative mean normalised difference of YIN). Each
 * pitch found goes to the observers as a Double in Hz; silence and sounds without a clear pitch
 * are not reported. A recording that cannot start or read posts an AnalyzerErrorEvent.
 *
 * The constructor throws when the microphone cannot be opened (no permission, no device).
 * start() starts recording, stop() stops it and frees the microphone, clearResult() forgets the
 * last result, logResult() logs the last result.
 */
public class SoundAnalyzer extends Observable {
	private static final String TAG = "SoundAnalyzer";

	private static final int SAMPLE_RATE = 44100;
	private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
	private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	/** Samples per analysed block: about 93 ms, several periods of the lowest string. */
	private static final int BLOCK = 4096;
	private static final double MIN_FREQUENCY = 60.0;
	private static final double MAX_FREQUENCY = 1000.0;
	/** Blocks quieter than this RMS (in 16-bit units) count as silence. */
	private static final double MIN_RMS = 100.0;
	private static final double THRESHOLD = 0.15;

	private final int bufferSize;
	private AudioRecord audioRecord;
	private Thread thread;
	private volatile boolean running = false;

	private volatile double lastFrequency = -1;
	private volatile double lastRms = 0;

	public SoundAnalyzer() throws Exception {
		int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
		if (minSize <= 0) {
			throw new Exception("Audio recording is not supported: " + minSize);
		}
		// The size is in bytes. One 16-bit block is 4096 × 2 = 8192 bytes, so the system buffer
		// holds at least one full block.
		bufferSize = Math.max(minSize, BLOCK * 2);
		audioRecord = openRecord();
	}

	private AudioRecord openRecord() throws Exception {
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
		// A constructed AudioRecord that failed to initialise still holds native resources, so it
		// is released before throwing.
		if (record.getState() != AudioRecord.STATE_INITIALIZED) {
			record.release();
			throw new Exception("The microphone cannot be opened");
		}
		return record;
	}

	/**
	 * Starts recording and analysing, unless already running.
	 */
	public synchronized void start() {
		// A second start() while running would start a second thread reading the same recorder, so
		// it returns at once.
		if (running) return;
		try {
			if (audioRecord == null) {
				// stop() sets audioRecord to null, so a restart opens a new recorder here.
				audioRecord = openRecord();
			}
			audioRecord.startRecording();
			// startRecording can fail without throwing, for example when another app holds the
			// microphone. The state check turns that failure into the error path.
			if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
				throw new IllegalStateException("Recording did not start");
			}
		} catch (Exception e) {
			Log.w(TAG, "cannot record", e);
			EventBus.getDefault().post(new AnalyzerErrorEvent());
			return;
		}
		// running must be true before the thread starts, or readLoop's while check would exit at
		// once.
		running = true;
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				readLoop();
			}
		}, TAG);
		// A daemon thread does not keep the process alive if stop() is never called.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Stops recording and frees the microphone; start() opens it again.
	 */
	public synchronized void stop() {
		// Clearing the flag first lets the loop exit at its next check. interrupt() wakes the
		// thread if it is asleep between blocks, and the join waits up to 1 s before the recorder
		// is released underneath it.
		running = false;
		if (thread != null) {
			thread.interrupt();
			try {
				thread.join(1000);
			} catch (InterruptedException ignored) {
			}
			thread = null;
		}
		if (audioRecord != null) {
			try {
				// stop() throws if the recorder never started recording. The exception is ignored
				// so that release() always runs.
				audioRecord.stop();
			} catch (Exception ignored) {
			}
			audioRecord.release();
			audioRecord = null;
		}
	}

	/**
	 * Forgets the last result, so nothing stale is reported after a pause.
	 */
	public void clearResult() {
		lastFrequency = -1;
		lastRms = 0;
	}

	/**
	 * Logs the last result.
	 */
	public void logResult() {
		Log.d(TAG, "frequency " + lastFrequency + " Hz, rms " + lastRms + ", running " + running);
	}

	private void readLoop() {
		// The loop keeps its own reference, so stop() setting the field to null does not affect a
		// read that is already running.
		AudioRecord record = audioRecord;
		short[] samples = new short[BLOCK];
		// 4096 × 1e9 / 44100 is about 92,879,818 ns per block. The long literal keeps the product
		// from overflowing an int.
		long blockNanos = BLOCK * 1000000000L / SAMPLE_RATE;
		while (running) {
			long start = System.nanoTime();
			int filled = 0;
			while (running && filled < BLOCK) {
				// A read may return fewer samples than were asked for, so the inner loop keeps
				// reading until the block is full.
				int read = record.read(samples, filled, BLOCK - filled);
				// A negative return is an AudioRecord error code. Analysis stops for good and
				// listeners are told through the event.
				if (read < 0) {
					Log.w(TAG, "read error " + read);
					running = false;
					EventBus.getDefault().post(new AnalyzerErrorEvent());
					return;
				}
				filled += read;
			}
			if (!running) break;

			double frequency = findPitch(samples, BLOCK, SAMPLE_RATE);
			if (frequency > 0) {
				lastFrequency = frequency;
				// java.util.Observable only notifies after setChanged(). Without it,
				// notifyObservers would do nothing.
				setChanged();
				notifyObservers(frequency);
			}

			// A block never takes less than its own length, as with a real microphone.
			long left = blockNanos - (System.nanoTime() - start);
			if (left > 0) {
				try {
					// The remaining time is split into whole milliseconds and the leftover
					// nanoseconds, which is within Thread.sleep's limit of 0 to 999,999.
					Thread.sleep(left / 1000000L, (int) (left % 1000000L));
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}

	/**
	 * Returns the fundamental frequency of the block in Hz, or -1 for silence or no clear pitch.
	 */
	double findPitch(short[] samples, int count, int sampleRate) {
		// Subtracting the mean removes any DC offset, which would otherwise raise both the RMS and
		// every difference sum.
		double mean = 0;
		for (int i = 0; i < count; i++) mean += samples[i];
		mean /= count;
		double[] x = new double[count];
		double energy = 0;
		for (int i = 0; i < count; i++) {
			x[i] = samples[i] - mean;
			energy += x[i] * x[i];
		}
		// For example, a steady sine of amplitude 1000 has an RMS of about 707 and is analysed,
		// while one of amplitude 100 has an RMS of about 71 and is treated as silence.
		lastRms = Math.sqrt(energy / count);
		if (lastRms < MIN_RMS) {
			return -1;
		}

		// At 44100 Hz, minLag = 44 (about 1002 Hz) and maxLag = 735 (60 Hz). The count/2 cap does
		// not apply to a 4096-sample block.
		int minLag = (int) (sampleRate / MAX_FREQUENCY);
		int maxLag = (int) (sampleRate / MIN_FREQUENCY);
		if (maxLag >= count / 2) maxLag = count / 2 - 1;
		// With maxLag 735, window = 3360, so j + tau reaches at most 3359 + 736 = 4095, the last
		// sample.
		int window = count - maxLag - 1;

		// d[tau]: squared difference of the block and itself shifted by tau, normalised by its
		// running mean so that d is about 1 where the block does not repeat.
		double[] d = new double[maxLag + 2];
		double runningSum = 0;
		// d[0] is defined as 1 by convention. Only d[best - 1] with best ≥ 2 is ever read, so the
		// loop fills everything that is used.
		d[0] = 1;
		for (int tau = 1; tau <= maxLag + 1; tau++) {
			double sum = 0;
			for (int j = 0; j < window; j++) {
				double diff = x[j] - x[j + tau];
				sum += diff * diff;
			}
			runningSum += sum;
			// Each raw sum is divided by the mean of the sums up to tau. If every difference so
			// far is zero, for a perfectly flat block, d is set to 1 so that no lag is picked.
			d[tau] = runningSum == 0 ? 1 : sum * tau / runningSum;
		}

		int best = -1;
		// Starting at 2 or more guarantees best - 1 ≥ 1 for the interpolation below. The d array
		// is one longer than maxLag, so best + 1 is always in range too.
		for (int tau = Math.max(minLag, 2); tau <= maxLag; tau++) {
			// The first lag under the threshold is taken, and the search then slides down to the
			// bottom of that dip. This picks the true period instead of a later multiple with a
			// slightly lower d.
			if (d[tau] < THRESHOLD) {
				while (tau + 1 <= maxLag && d[tau + 1] < d[tau]) tau++;
				best = tau;
				break;
			}
		}
		if (best < 0) {
			return -1;
		}

		// Parabolic interpolation between the neighbouring lags.
		double s0 = d[best - 1], s1 = d[best], s2 = d[best + 1];
		double denominator = s0 - 2 * s1 + s2;
		double shift = denominator == 0 ? 0 : (s0 - s2) / (2 * denominator);
		// A parabola through nearly flat points can place its vertex far away. A shift of more
		// than one lag is discarded, and the integer lag is used instead.
		if (Math.abs(shift) > 1) shift = 0;
		// For example, best = 400 with shift 0 gives 44100 / 400 = 110.25 Hz.
		return sampleRate / (best + shift);
	}
}
