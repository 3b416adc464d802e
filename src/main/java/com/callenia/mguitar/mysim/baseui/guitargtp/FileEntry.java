/*
 * Holds a song's or folder's Uri and display text, and converts it to and from the JSON kept for
 * recent songs. isDirectory reads only the Uri's path, compare orders entries for sorting, and
 * fromJson drops stored entries whose file or asset can no longer be opened, so its callers must
 * handle null.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the song lists and the file browser: where the song or folder is (a file://,
 * file:///android_asset/ or content:// Uri) and the text it is listed by. A folder's Uri ends in
 * "/". Entries sort by their text, ignoring case, and the recent-songs list stores them as JSON.
 */
public class FileEntry implements Comparator<FileEntry>
{
    private static final String KEY_URI = "uri";
    private static final String KEY_NAME = "name";
    private static final String ASSET_PREFIX = "/android_asset/";

    private final Uri uri;
    private final String name;

    public FileEntry(Uri uri, String name)
    {
        this.uri = uri;
        this.name = name;
    }

    public Uri getUri()
    {
        return uri;
    }

    public boolean isDirectory()
    {
        String path = uri.getPath();
        // Only a trailing slash counts. A Uri whose path is null, as some content Uris have, is
        // never a folder.
        return path != null && path.endsWith("/");
    }

    @Override
    public String toString()
    {
        // Returns the name exactly as given to the constructor, which may be null.
        return name;
    }

    @Override
    public int compare(FileEntry a, FileEntry b)
    {
        // String.valueOf turns a null name into the text null, so sorting does not throw. Example:
        // Song and song give 0 here, then compareTo gives 'S' minus 's' = 83 - 115 = -32, so Song
        // comes first.
        int result = String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
        // Names that differ only in case keep a fixed order, so equal names end up side by side.
        return result != 0 ? result : String.valueOf(a.name).compareTo(String.valueOf(b.name));
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put(KEY_URI, uri.toString());
        json.put(KEY_NAME, name);
        return json;
    }

    /**
     * Two stored entries are the same song when they point at the same Uri.
     */
    public static boolean isSameEntry(JSONObject a, JSONObject b)
    {
        // optString returns an empty string for a missing uri, so two entries that both lack one
        // count as the same entry.
        return a.optString(KEY_URI).equals(b.optString(KEY_URI));
    }

    /**
     * Rebuilds a stored entry. Returns null when the entry has no Uri or its song is gone: a
     * file that no longer exists or an asset the app no longer ships.
     */
    public static FileEntry fromJson(JSONObject json, Context context)
    {
        // With null as the fallback, a missing key gives null, and both null and empty text end
        // the rebuild.
        String uriText = json.optString(KEY_URI, null);
        if (uriText == null || uriText.length() == 0)
        {
            return null;
        }
        Uri uri = Uri.parse(uriText);
        String name = json.optString(KEY_NAME, uri.getLastPathSegment());

        // Only file Uris are checked. Content Uris and other schemes are returned without any
        // check.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null)
        {
            String path = uri.getPath();
            if (path.startsWith(ASSET_PREFIX))
            {
                try
                {
                    // Opening and at once closing the asset tests that it exists. The name inside
                    // the assets is the path after /android_asset/.
                    InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()));
                    in.close();
                }
                catch (Exception e)
                {
                    return null;
                }
            }
            else if (!new File(path).exists())
            {
                return null;
            }
        }
        return new FileEntry(uri, name);
    }
}
