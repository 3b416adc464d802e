/*
 * Web chrome callbacks for WebFragment: page progress drives the fragment's progress bar, and
 * JavaScript alerts become a non-cancelable dialog with a single positive button.
 */
package com.callenia.mguitar.mysim.baseui;

import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FragmentWebChromeClient extends WebChromeClient {
    final WebFragment fragment;

    FragmentWebChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    public void onProgressChanged(WebView view, int newProgress) {
        this.fragment.progressBar.setProgress(newProgress);
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message).setPositiveButton("\u786e\u5b9a", null);
        builder.setCancelable(false);
        builder.create().show();
        // The result is confirmed at once while the dialog is still showing, so the page script
        // resumes without waiting for the tap; returning true tells the WebView the alert was
        // handled.
        result.confirm();
        return true;
    }
}
