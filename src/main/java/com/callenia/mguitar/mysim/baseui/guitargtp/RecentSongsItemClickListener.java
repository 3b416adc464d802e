/*
 * Passes a song tapped in the recent-songs list straight to GuitarFrgRecentSongs and drops the row
 * position.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

class RecentSongsItemClickListener implements FileAdapter.FileItemClickListener {

    final GuitarFrgRecentSongs fragment;

    RecentSongsItemClickListener(GuitarFrgRecentSongs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FileEntry song, int position) {
        fragment.onSongSelected(song);
    }
}
