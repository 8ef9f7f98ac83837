/*
 * Stand-in for the ad library's request builder (AdRequest.Builder). The ad library cannot be
 * had here.
 */
package com.google.android.gms.ads;

public final class d_2 {

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
