/*
 * Shows the recently opened songs that GuitarSuperFragment.saveRecentSong stores as a JSON array
 * string under gtpRecentFiles in the guitarGtp.recentFiles preferences. onCreateView sets up the
 * adapter first. loadRecentSongs then parses the array in stored order, newest first, and passes
 * the entries to the adapter. Clicks go to a RecentSongsItemClickListener built with this
 * fragment.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class GuitarFrgRecentSongs extends GuitarSuperFragment
{
    @BindView(R.id.macs_recyler) RecyclerView aet_recycler;

    private ArrayList<FileEntry> songs;
    private FileAdapter adapter;

    private void loadRecentSongs()
    {
        songs = new ArrayList<>();

        // Read the saved list of recent files
        String content;
        SharedPreferences prefs = getActivity().getSharedPreferences("guitarGtp.recentFiles", Context.MODE_PRIVATE);
        // With no saved list the method returns early and the adapter stays empty.
        if ((content = prefs.getString("gtpRecentFiles", null)) == null)
        {
            return;
        }

        try
        {
            JSONArray recentFilesData = new JSONArray(content);
            for (int i = 0; i < recentFilesData.length(); i++)
            {
                // Entries that FileEntry.fromJson returns as null are skipped. Any exception skips
                // setItems entirely, so unreadable stored text shows an empty list.
                FileEntry recentFile = FileEntry.fromJson(recentFilesData.getJSONObject(i), getActivity());
                if (recentFile != null)
                {
                    songs.add(recentFile);
                }
            }
            adapter.setItems(songs);
        }
        catch (Exception ignored)
        {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.midi_act_choose_song, container, false);
        ButterKnife.bind(this, rootView);
        adapter = new FileAdapter(getActivity(), new RecentSongsItemClickListener(this));
        aet_recycler.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        aet_recycler.setLayoutManager(layoutManager);
        aet_recycler.addItemDecoration(new LineDividerDecoration(getActivity()));
        loadRecentSongs();
        return rootView;
    }
}
