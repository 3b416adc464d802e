/*
 * Handler callback for MetroService that reads each message's what code but handles no message. It
 * returns false so the Handler's own handleMessage runs.
 */
package com.callenia.mguitar.mysim.baseui.metro;

import android.os.Handler;
import android.os.Message;

class ServiceHandlerCallback implements Handler.Callback {
    private final MetroService service;

    ServiceHandlerCallback(MetroService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        return false;
    }
}
