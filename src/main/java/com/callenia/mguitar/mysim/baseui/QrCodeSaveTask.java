/*
 * Downloads an image from the given URL, scales it to 320 by 320 with the fragment's scaleBitmap,
 * saves it as guitar_qrcode.png and reports the result through fragment.showMessage.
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

class QrCodeSaveTask implements Runnable {

    final WebFragment fragment;
    final String url;

    QrCodeSaveTask(WebFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            final URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            // This is a blocking network call, and Android rejects network I/O on the main thread,
            // so this task has to run on another thread.
            conn.connect();
            InputStream is = conn.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(is);
            final Bitmap result = fragment.scaleBitmap(myBitmap, 320, 320);

            BitmapFileSaver.saveBitmap(fragment.getActivity(), result, "guitar_qrcode.png");
            // The success message shows AppConstants.IMAGE_CACHE_DIR joined with the file name.
            String imagePath = fragment.getString(R.string.a_lock_save_suc, AppConstants.IMAGE_CACHE_DIR + "guitar_qrcode.png");
            fragment.showMessage(imagePath);
        } catch (Exception e) {
            // Any failure in connecting, decoding, scaling or saving ends here and shows the
            // failure string instead.
            e.printStackTrace();
            fragment.showMessage(fragment.getString(R.string.a_lock_save_fail));
        }
    }
}
