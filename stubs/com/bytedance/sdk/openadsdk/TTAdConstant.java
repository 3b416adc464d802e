// Stand-in for the CSJ SDK (com.bytedance.sdk.openadsdk): the image modes of a self-render feed ad.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int IMAGE_MODE_SMALL_IMG = 1;
    public static final int IMAGE_MODE_LARGE_IMG = 2;
    public static final int IMAGE_MODE_GROUP_IMG = 3;
    public static final int IMAGE_MODE_VIDEO = 4;

    private TTAdConstant() {
    }
}
