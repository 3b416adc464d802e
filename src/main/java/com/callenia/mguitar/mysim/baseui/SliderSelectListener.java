/*
 * Turns a tap on a GtpAdapter slider page into onSearchRequested. It passes the url, song id, song
 * name and singer name stored in that slide's bundle.
 */
package com.callenia.mguitar.mysim.baseui;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

class SliderSelectListener implements BaseSliderView.OnSliderClickListener {
    final GtpAdapter owner;

    SliderSelectListener(GtpAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (owner.listener != null) {
            // Each bundle value is cast to String or Integer; a value of another type throws
            // ClassCastException.
            owner.listener.onSearchRequested((String) slider.getBundle().get("gp5_url"),
                    (Integer) slider.getBundle().get("song_id"),
                    (String) slider.getBundle().get("song_name"),
                    (String) slider.getBundle().get("singer_name"));
        }
    }
}
