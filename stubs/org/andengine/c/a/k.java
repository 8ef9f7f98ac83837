/* Stand-in for the game engine's ParallelEntityModifier: runs its modifiers together and
   finishes when all have finished. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class k extends e {
    private final e[] mModifiers;

    public k(e... modifiers) { this((h) null, modifiers); }

    public k(h listener, e... modifiers) {
        super(0, listener);
        // An empty modifier list is accepted here and ends the parallel modifier on its first
        // update; the game engine's ParallelEntityModifier throws IllegalArgumentException for an
        // empty list.
        mModifiers = modifiers;
    }

    @Override
    public k a() {
        e[] copies = new e[mModifiers.length];
        for (int n = 0; n < copies.length; n++) {
            copies[n] = mModifiers[n].a();
        }
        return new k(mListener, copies);
    }

    @Override
    protected float step(float secondsElapsed, c_2 item) {
        float used = 0;
        for (e modifier : mModifiers) {
            used = Math.max(used, modifier.update(secondsElapsed, item));
        }
        return used;
    }

    @Override
    protected boolean done() {
        for (e modifier : mModifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }
}
