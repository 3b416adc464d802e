// Stand-in for the GDT SDK (com.qq.e): the size asked of a template ad, in px; 0 leaves it to the layout.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
