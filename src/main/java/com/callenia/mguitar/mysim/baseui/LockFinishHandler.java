/*
 * Handler callback that finishes LockActivity when a message with what == 0 arrives and ignores
 * every other message code.
 */
package com.callenia.mguitar.mysim.baseui;

import android.os.Handler;
import android.os.Message;

class LockFinishHandler implements Handler.Callback {
    final LockActivity activity;
    LockFinishHandler(LockActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run too, even after finish.
        return false;
    }
}
