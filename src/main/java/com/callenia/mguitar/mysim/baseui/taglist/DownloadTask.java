/*
 * Downloads a song file on a worker thread, encodes it in place, records it in the cache table and
 * opens it in the player, with the activity's loading HUD shown for the whole run. The file gets a
 * random UUID name under the cache directory. One random value is chosen per download; it is used
 * for the encoding, stored as the cache row's version and passed to the player, so all three must
 * agree. The finally block closes the connection and streams and decides whether the file stays.
 * Any exception is only printed, and the HUD is hidden at the end in every case that reaches the
 * last line.
 */
package com.callenia.mguitar.mysim.baseui.taglist;

import com.callenia.mguitar.R;
import com.callenia.mguitar.common.AppConstants;
import com.callenia.mguitar.ads.entity.CacheGtp;
import com.callenia.mguitar.mysim.entities.ItemGtp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.UUID;

class DownloadTask implements Runnable {
    final TagListActivity activity;
    final ItemGtp item;

    DownloadTask(final TagListActivity activity, final ItemGtp item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.showProgress(true, activity.getString(R.string.common_loading));
        try {
            long total = 0;
            File finalCacheDir = new File(AppConstants.CACHE_DIR);
            if (!finalCacheDir.exists()) {
                finalCacheDir.mkdirs();
            }

            File targetFile = new File(finalCacheDir, UUID.randomUUID().toString());
            HttpURLConnection connection = null;
            InputStream inStream = null;
            FileOutputStream outStream = null;
            int fileLen = 0;
            try {
                // A malformed URL throws here before any file is opened, so total is still 0 and
                // the finally block has nothing to keep.
                final URL url = new URL(item.decryptGp5Url());
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestProperty("User-Agent", "PacificHttpClient");
                // Connect timeout is 20 s and read timeout is 120 s; a stalled read throws and
                // reaches the cleanup below.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(120000);
                // This is -1 when the server sends no length. The finally block then keeps the
                // file when anything was received.
                fileLen = connection.getContentLength();

                // Only 404 is turned into an error here; other error codes make getInputStream
                // throw an IOException.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                    throw new Exception("fail!");
                }
                inStream = connection.getInputStream();
                outStream = new FileOutputStream(targetFile, false);

                final byte[] buffer = new byte[4096];

                int readLen;
                int secondPerc = 0;
                // Random value kept with the cache entry and used to encode the file
                Random random = new Random();
                // nextInt(64) gives 0..63, % 33 folds that to 0..32, and +32 then *16 gives
                // 512..1024; for example 40 gives 7, then 39, then 624.
                int append = (random.nextInt(64) % 33 + 32) * 16;

                while ((readLen = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, readLen);
                    total += readLen;
                    if (secondPerc == 0 || (int)((total*100)/fileLen) - 1 > secondPerc) {
                        secondPerc++;
                    }
                }
                outStream.flush();
                // The same append value is stored as the row's version and passed to openInPlayer.
                aesutil.AesFileUtil.encodeFile(targetFile.getAbsolutePath(), append);

                // When 1024 or more entries exist, the first (oldest) row of the query and its file
                // are removed before the new entry is added.
                activity.cachedSongs = activity.cacheDao.queryBuilder().list();
                if (activity.cachedSongs.size() >= 1024) {
                    CacheGtp toBeDeleted = activity.cachedSongs.get(0);
                    activity.cacheDao.delete(toBeDeleted);
                    new File(toBeDeleted.getPath()).delete();
                }
                CacheGtp cache = new CacheGtp();
                cache.setVersion(append);
                cache.setStatus(item.getSongId());
                cache.setPath(targetFile.getAbsolutePath());
                activity.cacheDao.insert(cache);

                activity.openInPlayer(targetFile, item, append);
            } finally {
                try {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (outStream != null) {
                        outStream.close();
                    }

                    // Drop the file unless the whole content arrived (anything, with no length)
                    if (!(fileLen > 0 ? fileLen == total : total > 0)) {
                        // Example: fileLen 10000 with total 8192 after a failed read deletes the
                        // file, while fileLen -1 with total 8192 keeps it.
                        targetFile.delete();
                    }
                } catch (Exception ex) { }
            }
        } catch (Exception ex) {
            // Failures, including the 404 case, show the user no message; control falls through to
            // hiding the HUD.
            ex.printStackTrace();
        }
        activity.showProgress(false, activity.getString(R.string.common_loading));
    }
}
