/*
 * Runs a metronome screen that edits settings held in static fields of MetroService and starts or
 * stops that service. The tempo buttons keep bpm between 1 and 480, turn it into
 * MetroService.tickIntervalMs and show a tempo name. The beat buttons cycle beatsPerBar from 1 to
 * 16. While the activity is registered on EventBus, each BeatTickEvent updates the beat counter
 * and plays that tick's sound.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callenia.mguitar.R;
import com.callenia.mguitar.ads.event.BeatTickEvent;
import com.callenia.mguitar.mysim.baseui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MetroActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy; because it is static, other classes can read it
     * without holding a reference to the activity.
     */
    public static boolean isActive = false;

    @BindView(R.id.act_metro_bpm)
    EditText act_metro_bpm;
    @BindView(R.id.act_metro_counter)
    TextView act_metro_counter;
    @BindView(R.id.act_metro_play)
    ImageView act_metro_play;
    @BindView(R.id.act_metro_tempo)
    TextView act_metro_tempo;
    @BindView(R.id.act_metro_rg)
    RadioGroup act_metro_rg;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    int bpm;
    /**
     * These inclusive tempo bounds are applied on every bpm path, and since bpm is at least 1 the
     * 60000 / bpm divisions never divide by zero.
     */
    int minBpm = 1;
    int maxBpm = 480;

    @OnClick({R.id.act_metro_desc1, R.id.act_metro_inc1, R.id.act_metro_dsc_pai, R.id.act_metro_inc_pai, R.id.act_metro_play})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.act_metro_desc1:
                decreaseBpm();
                break;
            case R.id.act_metro_inc1:
                increaseBpm();
                break;
            case R.id.act_metro_dsc_pai:
                decreaseCounter();
                break;
            case R.id.act_metro_inc_pai:
                increaseCounter();
                break;
            // One button toggles both ways, and MetroService.isRunning, not the icon, decides
            // whether a press starts or stops.
            case R.id.act_metro_play:
                if (MetroService.isRunning) {
                    stopMetronome();
                } else {
                    startMetronome();
                }
                break;
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(act_metro_bpm.getWindowToken(), 0);
    }

    public void decreaseBpm() {
        try {
            bpm = Integer.parseInt(act_metro_bpm.getText().toString());
        } catch (Exception ex) {
            bpm = 1;
        }
        bpm--;
        if (bpm < minBpm) {
            bpm = minBpm;
            act_metro_bpm.setText("" + minBpm);
        }
        updateTempo();
        // Whole milliseconds per beat, from the tempo updateTempo kept in range. For example,
        // 120 bpm gives 500 ms.
        MetroService.tickIntervalMs = (int) (60000 / bpm);
    }

    public void decreaseCounter() {
        MetroService.beatsPerBar -= 1;
        if (MetroService.beatsPerBar < 1) {
            // Wraps downward: from 1 the count becomes 0 and is reset to 16.
            MetroService.beatsPerBar = 16;
        }
        act_metro_counter.setText(String.valueOf(MetroService.beatsPerBar));
    }

    public void increaseCounter() {
        MetroService.beatsPerBar += 1;
        // wraps around after 16 beats per bar
        if (MetroService.beatsPerBar > 16) {
            MetroService.beatsPerBar = 1;
        }
        act_metro_counter.setText(String.valueOf(MetroService.beatsPerBar));
    }

    public void increaseBpm() {
        try {
            bpm = Integer.parseInt(act_metro_bpm.getText().toString());
        } catch (Exception ex) {
            bpm = 1;
        }
        bpm++;
        if (bpm > maxBpm) {
            act_metro_bpm.setText("" + maxBpm);
            bpm = maxBpm;
        }
        updateTempo();
        // Whole milliseconds per beat: at the 480 maximum this is 125 ms, and at 7 bpm 60000 / 7
        // truncates to 8571 ms.
        MetroService.tickIntervalMs = (int) (60000 / bpm);
    }

    public void startMetronome() {
        try {
            bpm = Integer.parseInt(act_metro_bpm.getText().toString());
        } catch (Exception ex) {
            bpm = minBpm;
            act_metro_bpm.setText("" + minBpm);
        }

        if (bpm < minBpm) {
            bpm = minBpm;
        }
        if (bpm > maxBpm) {
            bpm = maxBpm;
        }
        // Saved into the service's static default so that onCreate restores this tempo on the next
        // visit.
        MetroService.defaultBpm = bpm;
        act_metro_bpm.setText("" + bpm);
        MetroService.tickIntervalMs = (int) (60000 / bpm);
        startService(new Intent(this, MetroService.class));
        runOnUiThread(new PauseIconRunnable(this));
    }

    public void stopMetronome() {
        // The icon is reset here directly, without waiting for the service to stop.
        act_metro_play.setImageResource(R.drawable.act_metro_play);
        stopService(new Intent(this, MetroService.class));
    }

    @SuppressLint("SetTextI18n")
    public void updateTempo() {
        // Clamps again so that every caller, including onCreate with a restored default, shows a
        // value in range.
        if (bpm < minBpm) {
            bpm = minBpm;
        }
        if (bpm > maxBpm) {
            bpm = maxBpm;
        }
        act_metro_bpm.setText(String.valueOf(bpm));
        // The name comes from the first band that contains bpm: for example, 50 gives Grave, 120
        // gives Allegro, and anything above 170 gives Prestissimo.
        String name;
        if (bpm <= 50) {
            name = "Grave";
        } else if (bpm > 50 && bpm <= 55) {
            name = "Largo";
        } else if (bpm > 55 && bpm <= 60) {
            name = "Larghetto";
        } else if (bpm > 60 && bpm <= 70) {
            name = "Adagio";
        } else if (bpm > 70 && bpm <= 85) {
            name = "Adante";
        } else if (bpm > 85 && bpm <= 100) {
            name = "Moderato";
        } else if (bpm > 100 && bpm <= 115) {
            name = "Allegretto";
        } else if (bpm > 115 && bpm <= 140) {
            name = "Allegro";
        } else if (bpm > 140 && bpm <= 150) {
            name = "Vivace";
        } else if (bpm > 150 && bpm <= 170) {
            name = "Presto";
        } else {
            name = "Prestissimo";
        }
        act_metro_tempo.setText(name + " " + getString(R.string.act_metro_tempo, bpm));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metro);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setTopBarTitle(getString(R.string.frg3_metro));
        setTopBarState(false, false);

        // Sounds are loaded up front because showEMetroTick plays each tick through
        // MetroService.playSound.
        MetroService.ensureSoundsLoaded(this);
        isActive = true;

        // The play icon follows the service's running flag, so reopening the screen during
        // playback shows pause.
        if (!MetroService.isRunning) {
            act_metro_play.setImageResource(R.drawable.act_metro_play);
        } else {
            act_metro_play.setImageResource(R.drawable.act_metro_pause);
        }

        bpm = MetroService.defaultBpm;
        act_metro_bpm.setText(String.valueOf(bpm));

        setAdContainer(adContainer);
        showBannerAd("YOUR_AD_PLACEMENT_ID", false);

        // updateTempo and the first radio check run before their listeners are attached, so these
        // setup changes do not reach BpmTextWatcher or BeatModeRadioListener.
        updateTempo();
        act_metro_bpm.setOnEditorActionListener(new BpmEditorActionListener(this));
        act_metro_bpm.addTextChangedListener(new BpmTextWatcher(this));

        // beatMode values 0 to 4 select the five radio buttons in order, and any other value
        // checks none here.
        switch (MetroService.beatMode) {
            case 0:
                act_metro_rg.check(R.id.act_metro_rb1);
                break;
            case 1:
                act_metro_rg.check(R.id.act_metro_rb2);
                break;
            case 2:
                act_metro_rg.check(R.id.act_metro_rb3);
                break;
            case 3:
                act_metro_rg.check(R.id.act_metro_rb4);
                break;
            case 4:
                act_metro_rg.check(R.id.act_metro_rb5);
                break;
        }

        act_metro_rg.setOnCheckedChangeListener(new BeatModeRadioListener(this));

        act_metro_counter.setText("" + MetroService.beatsPerBar);

        // HideKeyboardRunnable is posted to run 100 ms later on this thread's Handler instead of
        // running at once.
        new Handler().postDelayed(new HideKeyboardRunnable(this), 100);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Unregistering stops tick events, and with them the sounds this activity plays, once the
        // screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEMetroTick(BeatTickEvent metroTick) {
        try {
            if (metroTick.getBeat() == 1) {
                act_metro_counter.setTextColor(Color.parseColor("#d50000"));
            } else {
                act_metro_counter.setTextColor(Color.parseColor("#212121"));
            }
            act_metro_counter.setText(String.valueOf(metroTick.getBeat()));
            MetroService.playSound(metroTick.getSound());
        } catch (Exception ignored) {
        }
    }
}
