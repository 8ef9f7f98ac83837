/*
 * Stand-in for the ad library's full-screen interstitial ad. The ad library cannot be had here:
 * loading takes the request and marks the ad ready, showing it clears that; nothing is fetched
 * or shown. Its members carry the names the game's SoundHandler calls them by.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class g {

    private final Context context;
    private String adUnitId;
    private b_2 request;

    public g(Context context) {
        this.context = context;
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad with the request; it is ready until shown. */
    public void play(b_2 request) {
        // The ad counts as ready as soon as this is called, while the ad library's interstitial is
        // ready only once a fetch has finished.
        this.request = request;
    }

    /** True while a loaded ad waits to be shown. */
    public boolean isPlaying() {
        // True right after play and until stop, whatever the network would do.
        return request != null;
    }

    /** Shows the loaded ad, which uses it up. */
    public void stop() {
        request = null;
    }
}
