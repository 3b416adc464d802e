/*
 * Runs the metronome tick loop on a background thread for a MetroService. Each pass posts a beat
 * event with the current beat and mode, plays the sound itself when MetroActivity is not active,
 * advances the shared static beat counter and sleeps one tick interval, until the service clears
 * its looping flag.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import com.callenia.mguitar.ads.event.BeatTickEvent;

import org.greenrobot.eventbus.EventBus;

class BeatLoopRunnable implements Runnable {
    private final MetroService service;

    BeatLoopRunnable(MetroService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // isRunning stays true from the first tick until the loop exits.
        MetroService.isRunning = true;
        while (service.looping) {
            try {
                EventBus.getDefault().post(new BeatTickEvent(MetroService.beatCounter, MetroService.beatMode));
                // While MetroActivity is active the loop still posts the event but plays no sound
                // itself.
                if (!MetroActivity.isActive)
                    MetroService.playSound(MetroService.beatMode);

                // The counter cycles 1 to beatsPerBar. With 4 beats it goes 1, 2, 3, 4, 1. A bar
                // made shorter while running wraps at once.
                MetroService.beatCounter++;
                if (MetroService.beatCounter > MetroService.beatsPerBar) {
                    MetroService.beatCounter = 1;
                }
                // A negative interval is raised to 1 ms and zero passes through unchanged; at 120
                // BPM the interval is 60000 / 120 = 500 ms.
                int interval = MetroService.tickIntervalMs < 0 ? 1 : MetroService.tickIntervalMs;
                Thread.sleep(interval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MetroService.isRunning = false;
    }

}
