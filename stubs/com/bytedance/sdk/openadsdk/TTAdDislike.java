// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): the "dislike" (close) choice on a template ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        /** A reason was chosen (its index and text): the ad is to be closed. */
        void onSelected(int index, String value);

        void onCancel();

        void onRefuse();
    }
}
