/*
 * Reports the tapped image's full path, as built in PngNoteAdapter.onBindViewHolder, to the
 * adapter's PngSelectListener; taps are ignored when no listener is set.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;

class PngClickListener implements View.OnClickListener {
       final PngNoteAdapter adapter;
       final String path;

       PngClickListener(PngNoteAdapter pngNoteAdapter, String path) {
              adapter = pngNoteAdapter;
              this.path = path;
       }

       @Override
       public void onClick(View view) {
              if (adapter.listener != null) {
                     adapter.listener.onPngSelected(path);
              }
       }
}
