/* Stand-in for the game engine's IEntityModifier, kept as the abstract base holding the timing
   that all entity modifiers share. By default a modifier runs for its duration and applies
   its value at the reached fraction; composites override step() and done(). */
package org.andengine.c.a;

import org.andengine.c.c_2;

public abstract class e implements org.andengine.f.i.e {
    protected final float mDuration;
    protected final h mListener;
    protected float mElapsed;
    private boolean mStarted, mFinished;
    private boolean mAutoUnregister = true;

    protected e(float duration, h listener) {
        mDuration = duration;
        mListener = listener;
    }

    public void a(boolean autoUnregister) { mAutoUnregister = autoUnregister; }

    /** Deep copy: a fresh, unstarted modifier with the same settings. */
    public abstract e a();

    public boolean isAutoUnregister() { return mAutoUnregister; }

    public boolean isFinished() { return mFinished; }

    /** Advances by up to secondsElapsed and returns the seconds actually used. */
    public float update(float secondsElapsed, c_2 item) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.b(this, item);
            }
        }
        float used = step(secondsElapsed, item);
        if (done()) {
            mFinished = true;
            if (mListener != null) {
                mListener.a(this, item);
            }
        }
        return used;
    }

    protected float step(float secondsElapsed, c_2 item) {
        float rest = mDuration - mElapsed;
        float used = Math.min(secondsElapsed, rest);
        mElapsed = used >= rest ? mDuration : mElapsed + used;
        apply(mDuration <= 0 ? 1 : mElapsed / mDuration, (org.andengine.c.a_2) item);
        return Math.max(0, used);
    }

    protected boolean done() { return mElapsed >= mDuration; }

    protected void apply(float percent, org.andengine.c.a_2 entity) { }
}
