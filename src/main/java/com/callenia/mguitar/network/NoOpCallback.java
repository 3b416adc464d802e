/*
 * Callback for form requests with headers whose response is not passed back to the caller: success
 * and failure do nothing, and onStart only defers to its parent.
 */
package com.callenia.mguitar.network;

import com.callenia.mguitar.network.client.SimpleResponseCallback;

import okhttp3.Request;

/**
 * 空操作回调接口，用于不希望将数据回传至前端时
 *
 */

final class  NoOpCallback extends SimpleResponseCallback<String> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(Request request, Exception error) {

    }
}
