/*
 * Scan-completion callback that ignores its path and URI, so finished scans trigger nothing.
 */
package com.callenia.mguitar.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {}

}
