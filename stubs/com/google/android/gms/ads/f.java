/*
 * Stand-in for the ad library's banner view (AdView). The ad library cannot be had here: this is
 * a plain empty view that fetches and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class f extends FrameLayout {

    private String adUnitId;
    private e adSize;
    private b_2 request;
    private boolean paused;

    public f(Context context) {
        super(context);
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the banner size. */
    public void a(e adSize) {
        this.adSize = adSize;
    }

    /** Takes the request to load; nothing is fetched. */
    public void a(b_2 request) {
        // Only stores the request: nothing is fetched or shown, while the ad library's banner
        // would load an ad over the network and display it.
        this.request = request;
    }

    /** Destroys the banner. */
    public void a() {
        request = null;
    }

    /** Pauses the banner. */
    public void c() {
        paused = true;
    }

    /** Resumes the banner. */
    public void d() {
        paused = false;
    }
}
