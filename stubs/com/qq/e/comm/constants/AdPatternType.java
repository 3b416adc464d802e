// Stand-in for the GDT SDK (com.qq.e): the layouts of a self-render ad.
package com.qq.e.comm.constants;

public final class AdPatternType {
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    public static final int NATIVE_1IMAGE_2TEXT = 2;
    public static final int NATIVE_3IMAGE = 3;
    public static final int NATIVE_VIDEO = 4;

    private AdPatternType() {
    }
}
