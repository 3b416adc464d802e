/*
 * Keeps its own copy of the entry list and shows each entry's toString text in a midi_item_file
 * row. setSongs replaces the whole list and redraws. Each bind attaches a new SongClickListener
 * holding that row's entry and position, which forwards clicks to the listener field.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.mguitar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each entry by its name. Clicks go to the OnSongClickListener.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder>
{
    /**
     * Owned by the adapter. setSongs copies entries into it, so later changes to the caller's list
     * do not show until setSongs is called again.
     */
    private List<FileEntry> songs;
    private Context context;

    public interface OnSongClickListener
    {
        void onItemClick(FileEntry song, int position);
    }

    /**
     * Package-visible so that SongClickListener can read it at click time. When it is null, clicks
     * do nothing.
     */
    OnSongClickListener listener;

    public SongAdapter(Context ctx, OnSongClickListener listener)
    {
        context = ctx;
        this.listener = listener;
        songs = new ArrayList<>();
    }

    @Override
    public int getItemCount()
    {
        return songs.size();
    }

    public void setSongs(@NonNull List<FileEntry> newSongs)
    {
        this.songs.clear();
        songs.addAll(newSongs);
        notifyDataSetChanged();
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.midi_item_file, parent, false);
        return new SongViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position)
    {
        FileEntry song = songs.get(position);
        // A new listener is set on every bind, so a recycled row always reports the entry it
        // currently shows.
        holder.root.setOnClickListener(new SongClickListener(this, song, position));
        holder.title.setText(song.toString());
    }

    static class SongViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout root;
        public TextView title;

        public SongViewHolder(View v)
        {
            super(v);
            // The row layout must contain mis_root as a RelativeLayout and mis_tv as a TextView.
            // Otherwise the cast fails, or title stays null and the bind fails.
            root = (RelativeLayout) v.findViewById(R.id.mis_root);
            title = (TextView) v.findViewById(R.id.mis_tv);
        }
    }
}
