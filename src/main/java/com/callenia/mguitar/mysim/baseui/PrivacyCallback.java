/*
 * Alert callback for MainActivity that opens PrivacyActivity when the user confirms and does
 * nothing on cancel.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;

import com.callenia.mguitar.mysim.myviews.CacheDialogs;

class PrivacyCallback implements CacheDialogs.AlertCallback {
    final MainActivity activity;

    PrivacyCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlertOk() {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        // The boolean extra FLAG is set to true on every launch from this callback.
        intent.putExtra("FLAG", true);
        activity.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
