/*
 * Passes the string chosen in PngNoteAdapter straight to PngNoteActivity.downloadImage.
 */
package com.callenia.mguitar.mysim.baseui;

class PngNoteQueryListener implements PngNoteAdapter.PngSelectListener {
    final PngNoteActivity activity;

    PngNoteQueryListener(PngNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPngSelected(final String pick) {
        activity.downloadImage(pick);
    }
}
