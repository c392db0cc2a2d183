// Stand-in for the ad SDK (com.qq.e): requested size of an express ad.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /** The stand-in banner always fills the width and wraps its text. */
    public ADSize(int width, int height) {
    }
}
