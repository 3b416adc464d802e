/*
 * One entry point that hands the activity to PermissionUtils.requestIfMissing and keeps no state
 * between calls.
 */
package com.callenia.mguitar.utils;

import android.app.Activity;

/**
 * Work MainActivity runs once its screen is set up: asks for the permissions the app uses.
 */
public class StartupTasks {

    public static void run(Activity activity) {
        PermissionUtils.requestIfMissing(activity);
    }
}
