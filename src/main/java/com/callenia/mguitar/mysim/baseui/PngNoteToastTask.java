/*
 * Wraps a message in a Runnable so that it can be posted to the main thread and shown later as a
 * short toast over PngNoteActivity.
 */
package com.callenia.mguitar.mysim.baseui;

import android.widget.Toast;

class PngNoteToastTask implements Runnable {
    final PngNoteActivity activity;
    final String message;

    PngNoteToastTask(PngNoteActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // A short toast of message. Toast needs a thread with a Looper, usually the main thread.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
