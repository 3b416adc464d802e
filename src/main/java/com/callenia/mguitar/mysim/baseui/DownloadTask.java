/*
 * Downloads one item's file into the cache directory, hands it to AesFileUtil.encodeFile with a
 * random seek value, records it in the cache table and opens it in the player, keeping the
 * activity's loading indicator shown for the whole run. The URL comes from gtp.decryptGp5Url(),
 * and the bytes go to a randomly named file. The same seek value is saved as the row's version and
 * passed to openInPlayer. Any failure hides the indicator and returns, and an incomplete download
 * has its file deleted.
 */
package com.callenia.mguitar.mysim.baseui;

import aesutil.AesFileUtil;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.UUID;

class DownloadTask implements Runnable {

    final FavoriteActivity activity;
    final ItemGtp gtp;

    DownloadTask(FavoriteActivity activity, ItemGtp gtp) {
        this.activity = activity;
        this.gtp = gtp;
    }

    @Override
    public void run() {
        activity.showLoading(true, activity.getString(R.string.common_loading));
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        int lengthOfFile = 0;
        File tempFile = null;
        long total = 0;

        try {
            File cacheDir = new File(AppConstants.CACHE_DIR);

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // A random UUID name keeps separate downloads from writing to the same file.
            tempFile = new File(cacheDir, UUID.randomUUID().toString());

            try {
                URL url = new URL(gtp.decryptGp5Url());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestProperty("User-Agent", "PacificHttpClient");

                httpURLConnection.setConnectTimeout(20 * 1000);
                httpURLConnection.setReadTimeout(120 * 1000);

                lengthOfFile = httpURLConnection.getContentLength();

                // Only 404 is rejected here. For other error codes getInputStream throws, which
                // reaches the same outer catch.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new Exception("fail!");
                }
                inputStream = httpURLConnection.getInputStream();
                outputStream = new FileOutputStream(tempFile, false);

                int pid = 0;
                byte[] buffer = new byte[1024 * 4];
                int bufferLength = 0;
                // random key used to encrypt the cached file
                SecureRandom random = new SecureRandom();
                // nextInt(64) gives 0..63, and % 33 folds that to 0..32, so seekBase is 32..64 and
                // encodeSeek is 512..1024. For example, 40 becomes 7, then 39, then 624.
                int seekBase = random.nextInt(64) % 33 + 32;
                int encodeSeek = seekBase*16;

                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bufferLength);
                    total += bufferLength;

                    if (pid == 0 || (int) (total * 100 / lengthOfFile) - 1 > pid) {
                        pid++;
                    }
                }

                outputStream.flush();
                AesFileUtil.encodeFile(tempFile.getAbsolutePath(), encodeSeek);

                activity.cachedItems = activity.cacheDao.queryBuilder().list();

                // Caps the table. When it holds 1024 or more rows, the first row the query returns
                // and its file are removed before the new row is inserted.
                if (activity.cachedItems.size() >= 1024) {
                    CacheGtp gp = activity.cachedItems.get(0);
                    activity.cacheDao.delete(gp);
                    File delFile = new File(gp.getPath());
                    delFile.delete();
                }

                // The row keeps the song id in status, the file path in path and encodeSeek in
                // version, so the path and its seek value stay together.
                CacheGtp newEntry = new CacheGtp();
                newEntry.setVersion(encodeSeek);
                newEntry.setStatus(gtp.getSongId());
                newEntry.setPath(tempFile.getAbsolutePath());
                activity.cacheDao.insert(newEntry);

                activity.openInPlayer(tempFile, gtp, encodeSeek);
            } finally {
                try {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }

                    // A download counts as complete when the bytes written equal Content-Length,
                    // or, when no length was sent (-1), when any bytes arrived. For example, a
                    // length of 5000 with 4096 bytes written deletes the file.
                    boolean isSuccess = lengthOfFile > 0 ? lengthOfFile == total : total > 0;

                    if (!isSuccess) {
                        tempFile.delete();
                    }

                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            // Reached on any failure, including the 404 throw. The indicator is hidden here
            // because the return skips the call below.
            e.printStackTrace();
            activity.showLoading(false, activity.getString(R.string.common_loading));
            return;
        }

        activity.showLoading(false, activity.getString(R.string.common_loading));
    }
}
