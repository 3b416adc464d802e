/*
 * Builds an ACTION_VIEW intent from the address WebFragment's webView currently holds and starts
 * it from the fragment, so Android picks the app that handles that address.
 */
package com.callenia.mguitar.mysim.baseui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the page the web tab shows in an outside browser. A device without a browser leaves the
 * click without effect.
 */
class OpenBrowserClickListener implements View.OnClickListener {
    final WebFragment fragment;

    OpenBrowserClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // getUrl gives the page now shown, including pages reached by following links.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.webView.getUrl()));
            fragment.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
