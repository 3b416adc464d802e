/*
 * Forwards a song tapped in the all-songs list to its GuitarFrgAllSongs fragment and ignores the
 * row position.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

class AllSongsItemClickListener implements SongAdapter.OnSongClickListener {

    final GuitarFrgAllSongs fragment;

    AllSongsItemClickListener(GuitarFrgAllSongs fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(FileEntry song, int position) {
        fragment.onSongSelected(song);
    }
}
