/*
 * Base for the song-picking fragments. A selected entry is first written to the recent-songs list,
 * then opened in TGActivity through a VIEW intent that carries the song URI and a title.
 * saveRecentSong keeps up to ten JSON entries under gtpRecentFiles in the guitarGtp.recentFiles
 * preferences, which GuitarFrgRecentSongs reads back. showError shows a message dialog whose OK
 * button is handled by a FragmentDialogClickListener.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.File;

import org.herac.tuxguitar.android.activity.TGActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class GuitarSuperFragment extends Fragment
{
    private void openSong(FileEntry song)
    {
        // The URI path is treated as a file path, both for the existence check and for deriving
        // the title.
        String fullFileName = song.getUri().getPath();

        String shortFileName = new File(fullFileName).getName();

        Uri gpUri;
        String songTitle;

        File file = new File(fullFileName);
        // A media-store entry opens by its content URI under its listed title. When no file
        // exists at the URI path, as with asset entries, a file URI is rebuilt from that path.
        if ("content".equals(song.getUri().getScheme()))
        {
            songTitle = song.toString();
            gpUri = song.getUri();
        }
        else if (!file.exists())
        {
            // Song is on the asset store, with a file Uri
            songTitle = shortFileName.substring(0, shortFileName.lastIndexOf(".gp"));
            gpUri = Uri.parse("file://" + fullFileName);
        }
        else
        {
            gpUri = song.getUri();
            shortFileName = new File(fullFileName).getName();
            // The title is the file name up to its last ".gp"; for example, /sdcard/tabs/song.gp5
            // gives song. A name without ".gp" would make substring throw.
            songTitle = shortFileName.substring(0, shortFileName.lastIndexOf(".gp"));
        }
        Intent intent = new Intent();
        intent.setData(gpUri);
        Bundle bundle = new Bundle();
        // The title goes in as a serializable extra under the key title, next to the URI set as
        // intent data.
        bundle.putSerializable("title", songTitle);
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setClass(getActivity(), TGActivity.class);
        startActivity(intent);
    }

    public void openAndRecord(FileEntry entry)
    {
        // The recent list is updated before the song activity is started.
        saveRecentSong(entry);
        openSong(entry);
    }

    /**
     * Forwards to openAndRecord. A subclass may override this to change what a selection does.
     */
    public void onSongSelected(FileEntry entry)
    {
        openAndRecord(entry);
    }

    public void saveRecentSong(FileEntry entry)
    {
        try
        {
            SharedPreferences prefs = getActivity().getSharedPreferences("guitarGtp.recentFiles", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String oldContent = prefs.getString("gtpRecentFiles", null);
            JSONArray oldData;
            if (oldContent != null)
            {
                oldData = new JSONArray(oldContent);
            }
            else
            {
                oldData = new JSONArray();
            }
            // The new entry goes first, followed by the old entries minus any that match it, up
            // to ten in all.
            JSONArray recentSongsData = new JSONArray();
            JSONObject entryJson = entry.toJson();
            recentSongsData.put(entryJson);
            // Example: with ten stored entries and a new song matching the third, the result is
            // the new song followed by old entries 1, 2 and 4 to 10, ten in all. With no match,
            // the tenth old entry drops out.
            for (int i = 0; i < oldData.length() && recentSongsData.length() < 10; i++)
            {
                JSONObject oldEntryJson = oldData.getJSONObject(i);
                if (!FileEntry.isSameEntry(entryJson, oldEntryJson))
                {
                    recentSongsData.put(oldEntryJson);
                }
            }
            // The preference is written only after the whole array is built. A failure while
            // parsing or converting leaves the saved list unchanged.
            String newContent = recentSongsData.toString();
            editor.putString("gtpRecentFiles", newContent);
            editor.apply();
        }
        catch (Exception ignored)
        {
        }
    }

    public void showError(String message, Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // The Back key cannot dismiss the dialog, but a touch outside it can, because
        // setCanceledOnTouchOutside is set to true after create.
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new FragmentDialogClickListener(this));

        AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }
}
