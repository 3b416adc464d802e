package com.callenia.mguitar.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.callenia.mguitar.common.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class BitmapFileSaver {

    /** members */
    public static final String DOWNLOADS_PATH = Environment.getExternalStoragePublicDirectory
            (Environment.DIRECTORY_DOWNLOADS).getPath();
    private static final String LOG_TAG = "FileUtils";

    /** constructor */
    private BitmapFileSaver() {}

    /** methods */

    public static void saveBitmap (Context context, Bitmap bitmapImage, String imageName) throws
            IOException {
        // image directory ( mkdir if not exists )
        File dir = new File(AppConstants.IMAGE_CACHE_DIR);
        // The result of mkdirs is not checked; a directory that cannot be created shows up as a
        // FileNotFoundException from the stream below.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(dir, imageName);
        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);

        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        // The stream is closed before scanning so the scanner reads the finished file.
        fileOutputStream.flush();
        fileOutputStream.close();

        // The file is scanned here, and notifyMediaStore scans it again after inserting it into
        // MediaStore.
        MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath
                ()}, null, new MediaScanListener());

        notifyMediaStore(context, imageFile, imageName);
    }

    /**
     * Reads bundle saved in file in private storage and deletes the file. If file unavailable
     * or cannot be read this method will return null.
     *
     * @param application  The application.
     * @param fileName Storage file name
     * @return Returns bundle
     */
    @Nullable
    public static  Bundle readBundle(@NonNull Application application, @NonNull String fileName) {

        File file = new File(application.getFilesDir(), fileName);
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);

            Parcel bundleParcel = Parcel.obtain();
            byte[] buffer = new byte[(int) inputStream.getChannel().size()];
            // read to buffer
            inputStream.read(buffer, 0, buffer.length);
            // restore parcel
            bundleParcel.unmarshall(buffer, 0, buffer.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound before
            // readBundle.
            bundleParcel.setDataPosition(0);
            // restore bundle from parcel
            Bundle bundle = bundleParcel.readBundle(ClassLoader.getSystemClassLoader());
            bundle.putAll(bundle);
            bundleParcel.recycle();
            return bundle;
        } catch (FileNotFoundException e1) {
            Log.e(LOG_TAG, "Unable to read bundle from storage");
        } catch (IOException e) {
            Log.e(LOG_TAG, "Unable to read bundle from storage", e);
        } finally {
            // The file is deleted on success and on failure alike, so a stored bundle can be read
            // only once.
            file.delete();
            MiscUtils.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Helper method for finding the nearest existing directory. Handles empty paths, removes end
     * slash etc.
     *
     * @param path Input path
     * @return Existing directory or storage root
     */
    @NonNull
    private static String findNearestDirectory(@Nullable String path) {
        String nearestValidDirectory;

        // Each pass drops one trailing segment, e.g. "/a/b/c" tries "/a/b/c/", then "/a/b/", then
        // "/a/", then returns "/". Every result ends with '/'.
        while (path != null && !path.isEmpty()) {
            String normalizedPath = normalizePath(path);
            File inputDir = new File(normalizedPath);
            if (inputDir.isDirectory()) {
                return normalizedPath;
            }
            // input directory is not available, attempt to find directory upper in tree
            int endSlash = normalizedPath.lastIndexOf('/');
            if (endSlash <= 0) {
                // storage root
                return "/";
            }
            nearestValidDirectory = normalizedPath.substring(0, endSlash);
            final int previousLevelSlash = nearestValidDirectory.lastIndexOf('/');
            if (previousLevelSlash <= 0) {
                // storage root
                return "/";
            }
            path = nearestValidDirectory.substring(0, previousLevelSlash);
        }

        // storage root
        return "/";
    }

    /**
     * Notifies mediastore about the new file.
     */
    public static void notifyMediaStore(Context context, File importedFile, String fileName) {
        try {
            // A missing file is only printed here; the scan below still runs.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    importedFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // KITKAT and later scan the single file directly; older versions are notified through a
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // scan single file
            MediaScannerConnection.scanFile(context,
                    new String[]{importedFile.getAbsolutePath()}, null, null);
        } else {
            Intent intent;
            // A directory triggers a rescan of the whole external storage through the media
            // provider's receiver, while a file gets a single-file scan.
            if (importedFile.isDirectory()) {
                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                intent.setClassName("com.android.providers.media",
                        "com.android.providers.media.MediaScannerReceiver");
                intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            } else {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(importedFile));
            }

            context.sendBroadcast(intent);
        }
    }

    /**
     * Helper method for checking is it possible to write to specific directory.
     *
     * @param path Input path
     * @return True if it's possible to write to passed path, false otherwise
     */
    public static boolean isWritableDirectory(@Nullable String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        String normalizedPath = normalizePath(path);
        String nearestValidDirectory = findNearestDirectory(normalizedPath);
        // findNearestDirectory returns a path ending in '/', so plain concatenation names a file
        // inside that directory.
        File test = new File(nearestValidDirectory + "test.txt");
        String postfix = "-";
        // Names that already exist are skipped, so no existing file is created or deleted. This
        // checks test.txt and test-0 to test-98, then falls back to canWrite on test-99.
        for (int postfixNumber = 0; postfixNumber < 100; postfixNumber++) {
            if (!test.exists()) {
                try {
                    // Only an IOException counts as not writable; a false result from
                    // createNewFile still returns true.
                    if (test.createNewFile()) {
                        test.delete();
                    }
                    return true;
                } catch (IOException e) { // not worked for some reason, fail
                    return false;
                }
            }
            test = new File(nearestValidDirectory + "test" + postfix + postfixNumber + ".txt");
        }

        // apparently reached limit of attempts, just check if we can write here
        return test.canWrite();
    }

    /**
     * A count of 0 gives an empty string; a negative count makes the StringBuilder constructor
     * throw NegativeArraySizeException.
     */
    public static String randomAlphanumeric(int count) {
        String ALPHA_NUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            // Math.random() is below 1, so the index always stays within 0 to length - 1.
            sb.append(ALPHA_NUM.charAt((int) (ALPHA_NUM.length() * Math.random())));
        }
        return sb.toString();
    }

    /**
     * Helper method for converting number to its representation in bytes in megabytes.
     *
     * @param megabytes Input value
     * @return Returns actual bytes for this value
     */
    public static long megabytesToBytes(long megabytes) {
        // The multiplication is done in long, so 4096 gives 4294967296 with no int overflow.
        // Inputs above 8796093022207 overflow.
        return megabytes * 1024 * 1024L;
    }

    public static void deleteFile(@NonNull Application application, @NonNull String fileName) {
        File file = new File(application.getFilesDir(), fileName);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    public static void saveStackTrace(@NonNull Throwable throwable) {
        // The millisecond timestamp keeps repeated throwables of the same type from overwriting
        // each other's file.
        String fileName = throwable.getClass().getSimpleName() + "_" + System.currentTimeMillis() + ".txt";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);

            // stack trace
            PrintStream printStream = new PrintStream(fileOutputStream);
            throwable.printStackTrace(printStream);
            fileOutputStream.flush();
        } catch (IOException e1) {
            Log.e(LOG_TAG, "Unable to write bundle to storage");
        } finally {
            MiscUtils.closeQuietly(fileOutputStream);
        }
    }

    @NonNull
    public static String normalizePath(@Nullable String path) {
        // The result always starts and ends with '/'. E.g. "a/b" becomes "/a/b/"; null or empty
        // becomes "/".
        if (path == null || path.length() == 0) {
            return "/";
        }

        String normalizedPath = path;
        // correct path format
        if (normalizedPath.charAt(normalizedPath.length() - 1) != '/') {
            normalizedPath += "/";
        }
        if (normalizedPath.charAt(0) != '/') {
            normalizedPath = "/" + normalizedPath;
        }
        return normalizedPath;
    }

}
