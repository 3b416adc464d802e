/*
 * Loads the string labels from the gta_tuner_strings resource into the spinner and selects the
 * first item, so the tuner starts in auto mode. The array's order must match the indexes described
 * below.
 */
package com.callenia.mguitar.mysim.simpletuner;

import android.content.Context;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.callenia.mguitar.R;

import java.util.Arrays;

/**
 * Fills the tuner's string spinner: item 0 is "auto" (the nearest string), items 1 to 6 are the
 * strings from the 6th (low E) to the 1st (high E), the indexes TunerListener and selectString use.
 */
public class SpinnerHelper {
	public static void setupSpinner(Context context, MaterialSpinner spinner) {
		spinner.setItems(Arrays.asList(context.getResources().getStringArray(R.array.gta_tuner_strings)));
		spinner.setSelectedIndex(0);
	}
}
