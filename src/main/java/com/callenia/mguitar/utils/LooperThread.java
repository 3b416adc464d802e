/*
 * Thread that prepares its own message Looper and blocks in loop until that Looper quits.
 */
package com.callenia.mguitar.utils;

import android.os.Looper;

class LooperThread extends Thread {

    final LooperThreadOwner owner;

    LooperThread(LooperThreadOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
