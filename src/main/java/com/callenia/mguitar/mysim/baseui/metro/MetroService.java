/*
 * Runs the metronome as an Android service. onStartCommand starts a single beat thread, guarded by
 * a started flag, after making sure the four MediaPlayers exist. onDestroy clears the handler,
 * then stops playback by clearing looping and releasing the players. Tempo, bar length, beat mode
 * and beat counter are static fields shared with the activity, the listeners and the beat loop.
 * onCreate first moves the service to the foreground where the platform version allows.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.callenia.mguitar.R;

public class MetroService extends Service {
    public MetroService() {
        // The handler's callback returns false for every message.
        this.handler = new Handler(new ServiceHandlerCallback(this));
    }

    /**
     * Keeps the beat loop running
     */
    boolean looping = true;

    /**
     * Prevents starting the beat thread twice
     */
    private boolean started = false;

    /**
     * Message handler, cleared when the service is destroyed
     */
    private Handler handler;

    /**
     * Background thread that plays the beat
     */
    private Thread playThread;

    /**
     * Interval between two ticks in milliseconds
     */
    public static int tickIntervalMs = 100;

    /**
     * Number of beats per bar
     */
    public static int beatsPerBar = 4;

    /**
     * BPM
     */
    public static int defaultBpm = 72;

    /**
     * Set only by the beat loop: true while its loop runs, false once it exits.
     */
    public static boolean isRunning = false;

    /**
     * playSound uses this value: modes 0 to 3 each pick one player.
     */
    public static int beatMode = 0;//set from MetroActivity's radio buttons

    /**
     * Current beat within the bar
     */
    static int beatCounter;

    /**
     * Creates all four players anew on every call, unlike ensureSoundsLoaded, which fills in only
     * the null ones.
     */
    public void loadSounds(Context context) {
        beepPlayer = MediaPlayer.create(context, R.raw.metro_beep);
        dadaPlayer = MediaPlayer.create(context, R.raw.metro_dada);
        dingPlayer = MediaPlayer.create(context, R.raw.metro_ding);
        woodPlayer = MediaPlayer.create(context, R.raw.metro_wood);
    }

    /**
     * Static, and creates only the players that are null, so repeated calls leave existing players
     * in place.
     */
    public static void ensureSoundsLoaded(Context context) {
        if (beepPlayer == null) beepPlayer = MediaPlayer.create(context, R.raw.metro_beep);
        if (dadaPlayer == null) dadaPlayer = MediaPlayer.create(context, R.raw.metro_dada);
        if (dingPlayer == null) dingPlayer = MediaPlayer.create(context, R.raw.metro_ding);
        if (woodPlayer == null) woodPlayer = MediaPlayer.create(context, R.raw.metro_wood);
    }

    private void startPlaying() {
        // If any one player is missing, the missing ones are created.
        if (beepPlayer == null || dadaPlayer == null || dingPlayer == null || woodPlayer == null) {
            ensureSoundsLoaded(MetroService.this);
        }

        // Each run begins the bar on beat 1.
        beatCounter = 1;
        // A new thread is made for each start; the started flag in onStartCommand stops a second
        // start command from creating another.
        playThread = new Thread(new BeatLoopRunnable(this));
        playThread.start();
    }

    private void stopPlaying() {
        // Clearing looping ends the beat loop after its current pass; the thread is not joined.
        looping = false;
        playThread = null;
        // The players are stopped and released in order, and an exception from any one, such as a
        // null player, skips the rest of the block.
        try {
            beepPlayer.stop();
            beepPlayer.release();
            beepPlayer = null;

            dadaPlayer.stop();
            dadaPlayer.release();
            dadaPlayer = null;

            dingPlayer.stop();
            dingPlayer.release();
            dingPlayer = null;

            woodPlayer.stop();
            woodPlayer.release();
            woodPlayer = null;
        } catch (Exception e) {
            //do nothing - not started
        }
        // Resetting started lets a later start command begin playback again.
        started = false;
    }

    private static final int ACCENT_INDEX = 0;
    private static MediaPlayer beepPlayer;
    private static MediaPlayer dadaPlayer;
    private static MediaPlayer dingPlayer;
    private static MediaPlayer woodPlayer;

    /**
     * Rewinds the chosen player to 0 before starting it, so every tick plays from the beginning.
     * Errors such as a null player are swallowed and that tick is silent. Values outside 0 to 3
     * match no case and play nothing.
     */
    public static void playSound(int beatMode) {
        switch (beatMode) {
            case 0:
                try {
                    beepPlayer.seekTo(0);
                    beepPlayer.start();
                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    dadaPlayer.seekTo(0);
                    dadaPlayer.start();
                } catch (Exception e) {

                }
                break;
            case 2:
                try {
                    dingPlayer.seekTo(0);
                    dingPlayer.start();
                } catch (Exception e) {

                }
                break;
            case 3:
                try {
                    woodPlayer.seekTo(0);
                    woodPlayer.start();
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients cannot bind; the service is driven through onStartCommand.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification(MetroService.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending callbacks and messages are removed before the handler reference is dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        stopPlaying();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Only the first start command starts a thread, until stopPlaying resets started.
        if (!started) {
            started = true;
            startPlaying();
        }
        // START_STICKY asks the system to recreate the service if it is killed, and then
        // onStartCommand may receive a null intent.
        return START_STICKY;
    }

    /**
     * On Android 8.0 and later, runs the service in the foreground
     * with an empty notification.
     */
    private void startForegroundNotification(String channelId) {
        // Below API 26 no channel or foreground notification is created, and the service runs as
        // an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create a Channel (Android 8)
            String channelName = "Channel human readable title";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel id is the class's simple name, passed in from onCreate.
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, importance);

            // Register the channel with the system.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            // Create a Notification and set the Notification Channel
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("")
                    .setContentText("").build();

            // Start Foreground Service
            startForeground(1, notification);
        }
    }
}
