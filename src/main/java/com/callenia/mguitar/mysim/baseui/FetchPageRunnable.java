/*
 * Downloads the page at url on whatever thread runs this, joining its lines without separators,
 * and if the fragment still shows that url it hands the text to a ShowPageAlertRunnable on the UI
 * thread. Errors are printed and the result dropped.
 */
package com.callenia.mguitar.mysim.baseui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

class FetchPageRunnable implements Runnable {
    final WebFragment fragment;
    final String url;

    FetchPageRunnable(WebFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    public void run() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new URL(this.url).openStream()));
            StringBuffer sb = new StringBuffer();
            while (true) {
                String inputLine = in.readLine();
                if (inputLine != null) {
                    sb.append(inputLine);
                } else {
                    // A page the user has since left is discarded; currentUrl changes only in
                    // FragmentWebViewClient.shouldOverrideUrlLoading.
                    if (!this.url.equals(this.fragment.currentUrl)) {
                        return;
                    }
                    String content = sb.toString();
                    this.fragment.getActivity().runOnUiThread(new ShowPageAlertRunnable(this, content));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
