/*
 * Downloads a tab file from the item's decrypted URL into a randomly named file under the cache
 * directory and encrypts it in place with a random seed. It then records the file in the cache
 * table and opens it in the fragment. The progress indicator is shown at the start and hidden at
 * the end. Any failure is printed and swallowed, so the only visible outcome is whether the file
 * opens.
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
import java.util.Random;
import java.util.UUID;

class GtpDownloadTask implements Runnable {

    final BaseGtpFragment fragment;
    final ItemGtp gtp;
    final int index;

    GtpDownloadTask(BaseGtpFragment fragment, ItemGtp gtp, int index) {
        this.fragment = fragment;
        this.gtp = gtp;
        this.index = index;
    }

    @Override
    public void run() {
        fragment.showProgress(true, fragment.getString(R.string.common_loading));

        HttpURLConnection httpUrl = null;
        InputStream istream = null;
        FileOutputStream fstream = null;
        File tempFile = null;
        long current = 0;
        int totalLen = 0;

        try {
            File dir = new File(AppConstants.CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            tempFile = new File(dir, UUID.randomUUID().toString());
            httpUrl = (HttpURLConnection) (new URL(gtp.decryptGp5Url())).openConnection();
            httpUrl.setRequestProperty("User-Agent", "PacificHttpClient");
            httpUrl.setConnectTimeout(20 * 1000);
            httpUrl.setReadTimeout(120 * 1000);
            totalLen = httpUrl.getContentLength();

            // Only 404 is turned into a failure here; other error codes make getInputStream throw,
            // which also lands in the catch.
            if (httpUrl.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }

            istream = httpUrl.getInputStream();
            fstream = new FileOutputStream(tempFile, false);

            byte buf[] = new byte[1024 * 4];
            int size = 0;
            // seed used to encrypt the cached file, stored with the cache entry
            int encodeSeek = ((new Random()).nextInt(64) % 33 + 32) * 16;

            // Copies in 4 KB chunks until read returns -1. current keeps the byte count that later
            // decides whether the file is kept.
            for (int percent = 0; (size = istream.read(buf)) > 0; ) {
                fstream.write(buf, 0, size);
                current += size;
                if (percent == 0 || (int) (100 * current / totalLen) - 1 > percent) {
                    percent++;
                }
            }

            fstream.flush();
            // Encryption runs after the flush, so it covers the whole payload. The same seed goes
            // into the entry's version field and to openFileInTab.
            AesFileUtil.encodeFile(tempFile.getAbsolutePath(), encodeSeek);
            fragment.cacheEntries = fragment.cacheDao.loadAll();
            // At 1024 or more entries, the first entry returned by loadAll is deleted, along with
            // its file, before the insert. Only one entry is removed per download, so the count
            // stays at the cap once reached.
            if (fragment.cacheEntries.size() >= 1024) {
                CacheGtp oldestEntry = fragment.cacheEntries.get(0);
                fragment.cacheDao.delete(oldestEntry);
                new File(oldestEntry.getPath()).delete();
            }

            CacheGtp cacheGtp = new CacheGtp();
            cacheGtp.setVersion(encodeSeek);
            // The song id goes into the status field; path holds the encrypted file.
            cacheGtp.setStatus(gtp.getSongId());
            cacheGtp.setPath(tempFile.getAbsolutePath());
            fragment.cacheDao.insert(cacheGtp);
            fragment.openFileInTab(tempFile, gtp, encodeSeek, index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (httpUrl != null) {
                    httpUrl.disconnect();
                }
                if (istream != null) {
                    istream.close();
                }
                if (fstream != null) {
                    fstream.close();
                }
                // keep the file only when the whole announced length was received, or something
                // was when no length was announced
                if (!(totalLen > 0 ? totalLen == current : current > 0)) {
                    tempFile.delete();
                }
            } catch (Exception e) {

            }
        }

        // Runs after the finally block, so the indicator is hidden even when the download failed.
        fragment.showProgress(false, fragment.getString(R.string.common_loading));
    }
}
