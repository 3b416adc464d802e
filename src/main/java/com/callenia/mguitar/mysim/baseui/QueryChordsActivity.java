/*
 * Chord lookup screen: the user types or picks a chord name, and the chord view draws it at a
 * position from 0 to 8 with capo 0. loadChords fills both the sorted name array and the
 * autocomplete list from the chord library. Confirm maps the first character through CharMapper,
 * checks the result against that list, then redraws from position 0. All drawing goes through
 * refreshDisplay, which the increment, decrement and confirm handlers share.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dqt.libs.chorddroid.components.ChordTextureView;
import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;
import com.callenia.mguitar.mysim.myviews.CharMapper;

import java.util.Arrays;
import java.util.List;

public class QueryChordsActivity extends BaseActivity {

    @BindView(R.id.act_query_chord)
    ChordTextureView act_query_chord;

    @BindView(R.id.act_query_ed)
    AutoCompleteTextView act_query_ed;

    @BindView(R.id.act_query_cur_pos)
    TextView act_query_cur_pos;

    @BindView(R.id.ad_container)
    FrameLayout               adContainer;

    @OnClick(R.id.act_query_inc)
    public void onIncClicked() {
        // Position stays within 0..8; a tap at 8 still redraws but changes nothing.
        if (position < 8)  position++;
        refreshDisplay(false, false);
    }

    @OnClick(R.id.act_query_dec)
    public void onDecClicked() {
        if (position > 0)  position--;
        refreshDisplay(false, false);
    }

    @OnClick(R.id.act_query_drop)
    public void onDropClicked() {
        // The picker lists the sorted chordNames, and QueryChordsInputListener handles the chosen
        // entry.
        CacheDialogs.showListDialog(this, chordNames, new QueryChordsInputListener(this));
    }

    @OnClick(R.id.act_query_confirm)
    public void onConfirmClicked() {
        hideKeyboard();

        String keyed = act_query_ed.getText().toString();
        // Empty input stops here, before charAt(0) could throw.
        if (keyed.equals("")) {
            Toast.makeText(this, getString(R.string.act_query_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first character goes through CharMapper; the rest of the text is kept exactly
        // as typed.
        char mc = CharMapper.convert(keyed.charAt(0));

        keyed = mc + keyed.substring(1);

        // The mapped text is written back before validation, so the field shows it even when the
        // check fails.
        act_query_ed.setText(keyed);
        if (!isValidChord(keyed)) {
            Toast.makeText(this, getString(R.string.act_query_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // chordName changes only after the name is found in chordList; refreshDisplay(true, true)
        // then resets position to 0 and rewrites the field.
        chordName = keyed;
        refreshDisplay(true, true);
    }

    /**
     * Linear search for an exact, case-sensitive match in the library list rather than in the
     * sorted array.
     */
    private boolean isValidChord(String chordName) {
        boolean isValid = false;
        for (String name : chordList) {
            if (name.equals(chordName)) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    /**
     * Chord drawn when the screen first opens.
     */
    String chordName = "C";

    private String[] chordNames;
    private List<String> chordList;
    private ArrayAdapter<String> chordAdapter;

    private int position = 0;
    /**
     * Never changed in this class, so every draw uses capo 0.
     */
    private int capo = 0;

    private String[] noteNames = {
            "C", "C#", "Db", "D", "D#", "Eb", "E", "F", "F#", "Gb", "G", "G#", "Ab", "A", "A#", "Bb", "B"
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_chords);

        ButterKnife.bind(this);

        setTopBarTitle(getString(R.string.act_main_query_chord));
        setTopBarState(false,false);

        // Must run before the first refreshDisplay and before any validation, since isValidChord
        // iterates chordList.
        loadChords();
        refreshDisplay(true, false);

        setAdContainer(adContainer);
        showBannerAd("YOUR_AD_PLACEMENT_ID", false);

        // Hiding the keyboard is posted to run 100 ms later instead of running directly inside
        // onCreate.
        new Handler().postDelayed(new HideKeyboardTask(this), 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    final void refreshDisplay(boolean resetPosition, boolean updateInput) {
        if (resetPosition)  position = 0;
        // Passes the current chordName, position and capo to the chord view.
        act_query_chord.a(chordName, position, capo);
        // The leading space is part of the shown text; for example, position 3 displays " 3".
        act_query_cur_pos.setText(" " + String.valueOf(position));

        if (updateInput) {
            act_query_ed.setText(chordName);
        }
    }

    final void hideKeyboard() {
        // Any failure while getting the input service or hiding the keyboard is ignored.
        try {
            InputMethodManager imm =     (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(act_query_ed.getApplicationWindowToken(), 0);
        } catch (Exception e) {}
    }

    private void loadChords() {
        // The array is a sorted copy, so chordList keeps the library's own order while the picker
        // and autocomplete show sorted names.
        chordList = com.dqt.libs.chorddroid.a.b_2.a();
        chordNames = new String[chordList.size()];
        for (int i = 0; i < chordList.size(); i++) {
            chordNames[i] = chordList.get(i);
        }
        Arrays.sort(chordNames);
        chordAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chordNames);
        act_query_ed.setAdapter(chordAdapter);

    }
}
