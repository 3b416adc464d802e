/*
 * Hides the fragment's progress indicator, passing no message, as a Runnable that can be posted to
 * a handler or thread.
 */
package com.callenia.mguitar.mysim.baseui;

class HideLoadingRunnable implements Runnable {
    final BaseGtpFragment fragment;

    HideLoadingRunnable(BaseGtpFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public void run() {
            fragment.showProgress(false, null);
        }
    }
