/*
 * Checks a fixed list of permissions against an activity and, if any is not granted, asks for the
 * whole list in one call through ActivityCompat. The user's answer arrives later in the activity's
 * result callback, not from these methods.
 */
package com.callenia.mguitar.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * This code is returned in Activity.onRequestPermissionsResult(int, String[], int[])
     * whenever the permissions are requested.
     */
    private static final int REQUEST_CODE = 0;

    /**
     * Permissions the app requests.
     */
    protected static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.INTERNET,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.SET_DEBUG_APP};

    /**
     * Checks whether all requested permissions have been granted. If not, requests permissions.
     */
    public static void requestIfMissing(Activity activity) {
        if (hasAll(activity) == false) {
            // The request covers every listed permission, including ones already granted, not only
            // those found missing.
            ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * Returns false at the first permission not granted, so the list order only changes how soon
     * it stops.
     */
    private static boolean hasAll(Activity activity) {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
