/*
 * Holds a BaseGtpFragment and, when run, passes that fragment's current activity to
 * MiscUtils.clearCache.
 */
package com.callenia.mguitar.mysim.baseui;

import com.callenia.mguitar.utils.MiscUtils;

/**
 * Follow-up of BaseGtpFragment.clearCache, run on its own thread once the cache rows and tab files
 * are gone: empties the app's cache directory as well.
 */
class CacheClearedTask implements Runnable {
    final BaseGtpFragment fragment;

    CacheClearedTask(BaseGtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity returns null if the fragment has detached before this runs.
        MiscUtils.clearCache(fragment.getActivity());
    }
}
