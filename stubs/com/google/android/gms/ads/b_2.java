/*
 * Stand-in for the ad library's ad request (AdRequest). The ad library cannot be had here: a
 * request carries nothing.
 */
package com.google.android.gms.ads;

public final class b_2 {

    b_2() {
    }
}
