/*
 * Lists songs with .gp3, .gp4 or .gp5 names in a RecyclerView. The songs come from the top level
 * of the app's assets and from the internal media store, sorted, with neighbouring duplicates
 * dropped. onCreateView creates the adapter before loadSongs, because loadSongs ends by passing
 * the final list to it. Item clicks go to an AllSongsItemClickListener built with this fragment.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class GuitarFrgAllSongs extends GuitarSuperFragment
{
    @BindView(R.id.macs_name_filter) EditText filterText;
    @BindView(R.id.macs_recyler) RecyclerView aet_recycler;

    /**
     * Rebuilt on every load: asset entries come first, then media-store rows, and the list is
     * sorted and deduplicated after that.
     */
    private ArrayList<FileEntry> songs;
    private SongAdapter adapter;

    private void loadSongs()
    {
        songs = new ArrayList<>();

        loadAssetSongs();
        loadMediaSongs(android.provider.MediaStore.Audio.Media.INTERNAL_CONTENT_URI);

        if (songs.size() > 0)
        {
            // FileEntry acts as its own Comparator, so the first element is passed as the
            // comparator. The size check keeps get(0) from failing on an empty list.
            Collections.sort(songs, songs.get(0));
        }

        // Remove duplicate songs
        ArrayList<FileEntry> duplicateFilteredSongs = new ArrayList<>();
        duplicateFilteredSongs.addAll(songs);

        // Only equal neighbours are dropped, so this relies on the sort placing entries with the
        // same toString text next to each other. For example, sorted texts A, A, B become A, B.
        String lastPathSegment = "";
        songs = new ArrayList<>();
        for (FileEntry song : duplicateFilteredSongs)
        {
            if (!song.toString().equals(lastPathSegment))
            {
                songs.add(song);
            }
            lastPathSegment = song.toString();
        }

        adapter.setSongs(songs);
    }

    void loadAssetSongs()
    {
        try
        {
            // Only the root of the asset tree is listed. An IOException keeps whatever was added
            // so far and returns without error.
            for (String filename : getResources().getAssets().list(""))
            {
                if (filename.endsWith(".gp3") || filename.endsWith(".gp4") || filename.endsWith(".gp5"))
                {
                    Uri songUri = Uri.parse("file:///android_asset/" + filename);
                    FileEntry song = new FileEntry(songUri, filename);
                    songs.add(song);
                }
            }
        }
        catch (IOException ignored)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.midi_act_choose_song, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter must exist before loadSongs runs, because loadSongs calls adapter.setSongs
        // at its end.
        adapter = new SongAdapter(getActivity(), new AllSongsItemClickListener(this));
        aet_recycler.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        aet_recycler.setLayoutManager(layoutManager);
        aet_recycler.addItemDecoration(new LineDividerDecoration(getActivity()));
        loadSongs();

        return rootView;
    }

    /**
     * Adds matching rows from the given media-store URI to songs. A null cursor or an empty result
     * adds nothing, and the cursor is closed on both the empty and the full path.
     */
    private void loadMediaSongs(Uri uri)
    {
        String[] mediaStoreSongsQueryProjectionArgs = new String[]{
                android.provider.MediaStore.Audio.Media._ID,
                android.provider.MediaStore.Audio.Media.TITLE,
                android.provider.MediaStore.Audio.Media.MIME_TYPE
        };
        Cursor cursor = getActivity().getContentResolver().query(
                uri, mediaStoreSongsQueryProjectionArgs,
                android.provider.MediaStore.Audio.Media.MIME_TYPE + " LIKE '%gp%'",
                null, null);

        if (cursor == null)
        {
            return;
        }

        if (!cursor.moveToFirst())
        {
            // could not move to any rows in result set, so no songs are available
            cursor.close();
            return;
        }

        do
        {
            int idCol = cursor.getColumnIndex(android.provider.MediaStore.Audio.Media._ID);
            int titleCol = cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.TITLE);
            int mimeCol = cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.MIME_TYPE);

            long id = cursor.getLong(idCol);
            String title = cursor.getString(titleCol);
            String mimeType = cursor.getString(mimeCol);
            if (mimeType.endsWith("/gp3") || mimeType.endsWith("/gp4") || mimeType.endsWith("/gp5"))
            {
                // The content URI is the queried collection URI with the row id appended; for
                // example, id 42 gives the collection URI followed by /42. openSong opens content
                // URIs as they are.
                Uri songUri = Uri.withAppendedPath(uri, "" + id);
                FileEntry song = new FileEntry(songUri, title);
                songs.add(song);
            }
        } while (cursor.moveToNext());
        cursor.close();
    }
}
