/*
 * Runnable that holds a GtpAdapter and does nothing when run; GtpAdapter posts one to each bound
 * tag image.
 */
package com.callenia.mguitar.mysim.baseui;

class AdapterNoOpTask implements java.lang.Runnable {
    final GtpAdapter adapter;

    AdapterNoOpTask(GtpAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Intentionally empty
    }
}
