/*
 * Browses external storage one directory at a time, listing subfolders first and then .gp3, .gp4
 * and .gp5 files, each group sorted. browseDirectory drives everything. It takes a path, or the
 * marker "../" meaning the parent, saves the result under lastBrowsedDirectory in the activity's
 * preferences, and rebuilds the list. Each rebuild uses a new FolderAdapter whose clicks go to a
 * FolderBrowserItemClickListener built with this fragment. Browsing starts at the external storage
 * root.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callenia.mguitar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class GuitarFrgFileBrowser extends GuitarSuperFragment
{
    @BindView(R.id.mfb_directory) TextView directoryView;
    @BindView(R.id.mfb_recyler) RecyclerView mfb_recyler;

    private ArrayList<FileEntry> entries;
    /**
     * Set once in onCreateView. A browse call whose argument equals this path adds no parent
     * entry.
     */
    private String rootDirectory;
    /**
     * Path whose contents are shown. The "../" marker moves it up one level.
     */
    private String currentDirectory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.midi_file_browser, container, false);
        ButterKnife.bind(this, rootView);
        rootDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        getActivity().getPreferences(Context.MODE_PRIVATE).getString("lastBrowsedDirectory", null);
        browseDirectory(rootDirectory);
        return rootView;
    }

    void browseDirectory(String directory)
    {
        // For "../", the parent of the current directory becomes current. Any exception is
        // swallowed and leaves currentDirectory unchanged.
        if (directory.equals("../"))
        {
            try
            {
                File f = new File(currentDirectory);
                currentDirectory = f.getParent();
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            currentDirectory = directory;
        }

        SharedPreferences.Editor editor = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString("lastBrowsedDirectory", currentDirectory);
        editor.apply();

        directoryView.setText(currentDirectory);

        entries = new ArrayList<>();

        ArrayList<FileEntry> directories = new ArrayList<>();
        ArrayList<FileEntry> songs = new ArrayList<>();

        if (!directory.equals(rootDirectory))
        {
            // The parent entry's path ends with a slash and is also its label; for example, /a/b
            // gives /a/.
            String parentPath = new File(currentDirectory).getParent() + "/";
            Uri parentPathUri = Uri.parse("file://" + parentPath);
            directories.add(new FileEntry(parentPathUri, parentPath));
        }

        try
        {
            File[] files = (new File(currentDirectory)).listFiles();
            // listFiles returns null for an unreadable path or a plain file, which leaves only the
            // parent entry, if any.
            if (files != null)
            {
                for (File file : files)
                {
                    if (file != null)
                    {
                        String filename = file.getName();
                        if (file.isDirectory())
                        {
                            // Directory URIs end with a slash and are labelled with their full
                            // path. Song files below are labelled with their last path segment.
                            Uri fileUri = Uri.parse("file://" + file.getAbsolutePath() + "/");
                            directories.add(new FileEntry(fileUri, fileUri.getPath()));
                        }
                        else if (filename.endsWith(".gp3") || filename.endsWith(".gp4") || filename.endsWith(".gp5"))
                        {
                            Uri fileUri = Uri.parse("file://" + file.getAbsolutePath());
                            songs.add(new FileEntry(fileUri, fileUri.getLastPathSegment()));
                        }
                    }
                }
            }
        }
        catch (Exception ignored)
        {
        }

        if (directories.size() > 0)
        {
            // Each group is sorted separately with FileEntry's own comparison, so directories,
            // including the parent entry, always come before songs, whatever their names.
            Collections.sort(directories, directories.get(0));
        }
        if (songs.size() > 0)
        {
            Collections.sort(songs, songs.get(0));
        }
        entries.addAll(directories);
        entries.addAll(songs);

        // A new adapter and layout manager are attached on every browse; the divider only once.
        FolderAdapter adapter = new FolderAdapter(getActivity(), new FolderBrowserItemClickListener(this));
        mfb_recyler.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mfb_recyler.setLayoutManager(layoutManager);
        if (mfb_recyler.getItemDecorationCount() == 0) {
            mfb_recyler.addItemDecoration(new LineDividerDecoration(getActivity()));
        }
        adapter.setItems(entries);
    }
}
