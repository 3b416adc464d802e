/*
 * Shows guitar-tuner feedback. It creates a SoundAnalyzer and registers a TunerListener, which is
 * given this activity, both as the analyzer's observer and as the spinner's item listener. The
 * public selectString and showMessage update the display: they enlarge one of six string labels,
 * swap the pie image and colour a message. The analyzer starts in onStart, stops in onStop and has
 * its result cleared in onResume. Analyzer errors arrive over EventBus, which is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.callenia.mguitar.mysim.simpletuner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.AnalyzerErrorEvent;
import com.callenia.mguitar.mysim.baseui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuitarTunerActivity extends BaseActivity {
	public static final String TAG = "GuitarTunerActivity";

	@BindView(R.id.gta_string1) TextView gta_string1;
	@BindView(R.id.gta_string2) TextView gta_string2;
	@BindView(R.id.gta_string3) TextView gta_string3;
	@BindView(R.id.gta_string4) TextView gta_string4;
	@BindView(R.id.gta_string5) TextView gta_string5;
	@BindView(R.id.gta_string6) TextView gta_string6;
	@BindView(R.id.gat_spinner) MaterialSpinner gat_spinner;
	@BindView(R.id.gat_message) TextView gat_message;
	@BindView(R.id.gat_guitar_pie) ImageView gat_guitar_pie;

	@BindView(R.id.ad_container) FrameLayout adContainer;

	/**
	 * Compared with the requested index in selectString, so a repeated index changes nothing; 0 is
	 * the state where no string is highlighted.
	 */
	private int selectedString = 0;
	private SoundAnalyzer analyzer = null;
	private TunerListener tunerListener = null;
	/**
	 * Set to this activity in onCreate and used by showMessage to load a drawable.
	 */
	private Context context;

	private void enlargeString(TextView tv) {
		// COMPLEX_UNIT_PX is used because getDimension already returns the resource converted to
		// pixels.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.gta_string_enlarge));
	}
	
	private void resetString(TextView tv) {
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.gta_string_normal));
	}

	/**
	 * The index counts from the opposite end to the label names. Index 1 enlarges gta_string6 and
	 * shows guitar_string6, and index 2 enlarges gta_string5. Index 6 enlarges gta_string1. Any
	 * other value, 0 included, resets all six labels and shows guitar_string0. Each case resets
	 * the other five labels, so at most one label stays enlarged.
	 */
	public void selectString(int idx) {
		if (selectedString != idx) {
			Resources res = getResources();
			switch (idx) {
				case 1:
					resetString(gta_string1);
					resetString(gta_string2);
					resetString(gta_string3);
					resetString(gta_string4);
					resetString(gta_string5);
					enlargeString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string6));
					break;
				case 2:
					resetString(gta_string1);
					resetString(gta_string2);
					resetString(gta_string3);
					resetString(gta_string4);
					enlargeString(gta_string5);
					resetString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string5));
					break;
				case 3:
					resetString(gta_string1);
					resetString(gta_string2);
					resetString(gta_string3);
					enlargeString(gta_string4);
					resetString(gta_string5);
					resetString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string4));
					break;
				case 4:
					resetString(gta_string1);
					resetString(gta_string2);
					enlargeString(gta_string3);
					resetString(gta_string4);
					resetString(gta_string5);
					resetString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string3));
					break;
				case 5:
					resetString(gta_string1);
					enlargeString(gta_string2);
					resetString(gta_string3);
					resetString(gta_string4);
					resetString(gta_string5);
					resetString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string2));
					break;
				case 6:
					enlargeString(gta_string1);
					resetString(gta_string2);
					resetString(gta_string3);
					resetString(gta_string4);
					resetString(gta_string5);
					resetString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string1));
					break;
				default:
					resetString(gta_string1);
					resetString(gta_string2);
					resetString(gta_string3);
					resetString(gta_string4);
					resetString(gta_string5);
					resetString(gta_string6);
					gat_guitar_pie.setImageBitmap(BitmapFactory.decodeResource(res, R.drawable.guitar_string0));
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind so the bound views exist.
		setContentView(R.layout.guitar_tuner_activity);

		ButterKnife.bind(this);
		// Registration lets onSoundAnalyzerError receive AnalyzerErrorEvent posts.
		EventBus.getDefault().register(this);

		requestAudioPermission(0);

		context = this;
		setTopBarState(false, false);
		setTopBarTitle(getString(R.string.gta_tuner_title));
		this.tunerListener = new TunerListener(this);
		// If the SoundAnalyzer constructor throws, the activity finishes and returns before
		// addObserver and the spinner setup, leaving analyzer null. This is why the lifecycle
		// methods below check for null.
		try {
			this.analyzer = new SoundAnalyzer();
			Toast.makeText(this, getText(R.string.gta_tuner_alert_0), Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(this, getText(R.string.com_audio_no_permission), Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		this.analyzer.addObserver(this.tunerListener);

		SpinnerHelper.setupSpinner(this, gat_spinner);
		// The same TunerListener instance receives both analyzer updates and spinner selections.
		gat_spinner.setOnItemSelectedListener(this.tunerListener);
		gat_spinner.setBackgroundColor(getResources().getColor(R.color.pie_color2));

		selectString(0);

		setAdContainer(adContainer);
		showBannerAd("YOUR_AD_PLACEMENT_ID", false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This matches the register call in onCreate, so the bus no longer holds this activity
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * ThreadMode.MAIN delivers the event on the main thread, where showing a Toast is allowed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSoundAnalyzerError(AnalyzerErrorEvent event) {
		Toast.makeText(this, getText(R.string.gta_tuner_params_error), Toast.LENGTH_LONG).show();
	}

	public void onSamples(double[] samples, int numberOfSamples) {
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The Menu key dumps the analyzer result only when DebugConfig.enabled is set; otherwise
		// the key goes to the default handling.
		if (DebugConfig.enabled) {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				this.analyzer.logResult();
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing on resume drops any result left over from before the activity was paused.
		if (this.analyzer != null) {
			this.analyzer.clearResult();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.analyzer != null) {
			// Starting here and stopping in onStop ties analysis to the activity being visible.
			this.analyzer.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (this.analyzer != null) {
			this.analyzer.stop();
		}
	}

	/**
	 * Positive messages use the green rgb(0x22, 0x8B, 0x22) and negative ones the red rgb(0xFF,
	 * 0x24, 0). A negative message also puts the labels and pie image into the same look as
	 * selectString's default case, but it leaves selectedString unchanged.
	 */
	public void showMessage(String message, boolean positive) {
		int color;
		if (positive) {
			color = Color.rgb(0x22, 0x8B, 0x22);
		}
		else {
			color = Color.rgb(0xFF, 0x24, 0);
		}
		this.gat_message.setText(message);
		this.gat_message.setTextColor(color);

		if (! positive) {
			gat_guitar_pie.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.guitar_string0));
			resetString(gta_string1);
			resetString(gta_string2);
			resetString(gta_string3);
			resetString(gta_string4);
			resetString(gta_string5);
			resetString(gta_string6);
		}
	}
}
