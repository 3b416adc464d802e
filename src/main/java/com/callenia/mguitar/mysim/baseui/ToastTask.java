/*
 * Shows a short toast with the given message in the fragment's activity, wrapped as a Runnable so
 * the call can be posted to the UI thread.
 */
package com.callenia.mguitar.mysim.baseui;

import android.widget.Toast;

class ToastTask implements Runnable {

    final WebFragment fragment;
    final String message;

    ToastTask(WebFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
