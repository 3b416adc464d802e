// Stand-in for the share SDK's image (com.umeng.socialize.media.UMImage), which no registry serves:
// an image resource used as the shared page's thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Context context;
    final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
