/*
 * Runs on the UI thread with the fetched page text. A page containing either marker string gets a
 * 75 percent initial zoom, the open-in-browser button and a long toast; any other page hides the
 * button and calls the fragment's onCleanup.
 */
package com.callenia.mguitar.mysim.baseui;

import android.view.View;
import android.widget.Toast;

import com.callenia.mguitar.R;

class ShowPageAlertRunnable implements Runnable {
    final FetchPageRunnable fetchTask;
    final String content;

    ShowPageAlertRunnable(FetchPageRunnable fetchTask, String content) {
        this.fetchTask = fetchTask;
        this.content = content;
    }

    public void run() {
        // Either marker is enough; both are plain substring checks over the whole page.
        if (content.contains("alphaTab.alphaSynth") || content.contains("bootstrap-slider")) {
            fetchTask.fragment.webView.setInitialScale(75);
            fetchTask.fragment.main_frg0_open_browser.setVisibility(View.VISIBLE);
            Toast.makeText(fetchTask.fragment.getActivity(), fetchTask.fragment.getString(R.string.gta_tuner_alert), Toast.LENGTH_LONG).show();
            return;
        }
        fetchTask.fragment.main_frg0_open_browser.setVisibility(View.GONE);
        fetchTask.fragment.onCleanup();
    }
}
