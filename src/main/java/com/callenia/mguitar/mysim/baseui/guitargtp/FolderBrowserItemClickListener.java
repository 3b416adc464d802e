/*
 * Routes a tapped browser row: a directory entry has its URI path opened through browseDirectory,
 * and any other entry is passed on as the chosen song.
 */
package com.callenia.mguitar.mysim.baseui.guitargtp;

class FolderBrowserItemClickListener implements FolderAdapter.FolderItemClickListener {

    final GuitarFrgFileBrowser browser;

    FolderBrowserItemClickListener(GuitarFrgFileBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onItemClick(FileEntry song, int position) {
        if (song.isDirectory()) {
            browser.browseDirectory(song.getUri().getPath());
        } else {
            browser.onSongSelected(song);
        }
    }
}
