/* Stand-in for the game engine's TimerHandler: calls back once when its time has passed. */
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    private final float mSeconds;
    private final a mCallback;
    private float mElapsed;
    private boolean mFired;

    public b(float seconds, a callback) {
        mSeconds = seconds;
        mCallback = callback;
    }

    @Override
    public void a(float secondsElapsed) {
        if (mFired) {
            return;
        }
        mElapsed += secondsElapsed;
        if (mElapsed >= mSeconds) {
            mFired = true;
            mCallback.a(this);
        }
    }

    @Override
    public void b_() {
        mElapsed = 0;
        mFired = false;
    }
}
