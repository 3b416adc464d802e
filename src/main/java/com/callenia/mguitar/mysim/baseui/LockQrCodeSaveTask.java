/*
 * Downloads an image from url, scales it to 320 by 320 through LockActivity.scaleBitmap and saves
 * it as guitar_qrcode.png. It reports success or failure through activity.showMessage. Because run
 * blocks on the network, it has to execute off the main thread, where Android forbids network
 * access.
 */
package com.callenia.mguitar.mysim.baseui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.utils.BitmapFileSaver;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class LockQrCodeSaveTask implements Runnable {
    final LockActivity activity;
    final String url;

    LockQrCodeSaveTask(LockActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL localUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) localUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap unscaledBmp = BitmapFactory.decodeStream(input);
            Bitmap bitmap = activity.scaleBitmap(unscaledBmp, 320, 320);
            BitmapFileSaver.saveBitmap(activity, bitmap, "guitar_qrcode.png");
            // The success message rebuilds the path from the cache directory and the same file
            // name passed to the saver.
            String savePath = AppConstants.IMAGE_CACHE_DIR + "guitar_qrcode.png";
            String msg = activity.getString(R.string.a_lock_save_suc, savePath);
            activity.showMessage(msg);

        } catch (Exception e) {
            // Every failure along the chain, whether a bad url, a connection error or an exception
            // from scaling or saving, lands here and shows the failure string instead.
            e.printStackTrace();
            String msg = activity.getString(R.string.a_lock_save_fail);
            activity.showMessage(msg);
        }
    }
}
