/*
 * Alert callback for MainActivity. On OK it stores true for VALUE_ALERT_OK under KEY_OTHER_INFO
 * through Prefs; cancelling stores nothing.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.common.Prefs;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;

class MainAlertCallback implements CacheDialogs.AlertCallback {
    final MainActivity activity;

    MainAlertCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlertOk() {
        Prefs.putBoolean(activity, "KEY_OTHER_INFO", "VALUE_ALERT_OK", true);
    }

    @Override
    public void onCancel() {

    }
}
