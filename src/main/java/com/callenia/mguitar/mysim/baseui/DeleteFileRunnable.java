/*
 * Tries to delete the file or empty directory at AppConstants.CACHE_DIR when run.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.common.AppConstants;

import java.io.File;

class DeleteFileRunnable implements Runnable {

    final MainActivity activity;

    DeleteFileRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception, such as a SecurityException, is swallowed, so run never throws;
        // File.delete reports failure by returning false, which is not checked.
        try {
            File f = new File(AppConstants.CACHE_DIR);
            f.delete();

        } catch (Exception e2) {

        }
    }
}
