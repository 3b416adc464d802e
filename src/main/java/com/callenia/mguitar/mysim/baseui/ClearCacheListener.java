/*
 * Confirmation callback for the clear-cache dialog: OK clears the fragment's cache and then shows
 * a short success toast, while cancel does nothing.
 */
package com.callenia.mguitar.mysim.baseui;

import android.widget.Toast;

import com.callenia.mguitar.R;
import com.callenia.mguitar.mysim.myviews.CacheDialogs;

class ClearCacheListener implements CacheDialogs.AlertCallback {
    final MeFragment  fragment;

    ClearCacheListener(MeFragment  fragment) {
        this.fragment = fragment;
    }

        @Override
        public void onAlertOk() {
            fragment.clearCache();
            // Shown only after clearCache has returned, since that call is synchronous here.
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.dlg_clear_cache_suc), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {

        }
    }
