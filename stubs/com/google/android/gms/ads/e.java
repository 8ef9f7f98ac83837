/*
 * Stand-in for the ad library's banner size (AdSize). The ad library cannot be had here.
 */
package com.google.android.gms.ads;

public final class e {

    /** The standard 320 x 50 banner. */
    public static final e a = new e(320, 50);

    final int width;
    final int height;

    private e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
