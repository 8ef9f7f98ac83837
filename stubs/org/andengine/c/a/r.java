/* Stand-in for the game engine's SequenceEntityModifier: runs its modifiers one after the other;
   time left over when one finishes goes on to the next. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class r extends e {
    private final e[] mModifiers;
    private int mIndex;

    public r(e... modifiers) { this((h) null, modifiers); }

    public r(h listener, e... modifiers) {
        super(0, listener);
        mModifiers = modifiers;
    }

    @Override
    public r a() {
        e[] copies = new e[mModifiers.length];
        for (int n = 0; n < copies.length; n++) {
            copies[n] = mModifiers[n].a();
        }
        return new r(mListener, copies);
    }

    @Override
    protected float step(float secondsElapsed, c_2 item) {
        float left = secondsElapsed;
        while (mIndex < mModifiers.length) {
            left -= mModifiers[mIndex].update(left, item);
            if (!mModifiers[mIndex].isFinished()) {
                break;
            }
            mIndex++;
        }
        return secondsElapsed - left;
    }

    @Override
    protected boolean done() { return mIndex >= mModifiers.length; }
}
