/* Stand-in for the game engine's LoopEntityModifier: repeats a fresh copy of its modifier forever. */
package org.andengine.c.a;

import org.andengine.c.c_2;

public class i extends e {
    private final e mTemplate;
    private e mCurrent;

    /**
     * Loops forever with no loop count or loop listener, while the engine's loop modifier can take
     * both.
     */
    public i(e modifier) {
        super(0, null);
        mTemplate = modifier;
        mCurrent = modifier.a();
    }

    @Override
    public i a() { return new i(mTemplate); }

    @Override
    protected float step(float secondsElapsed, c_2 item) {
        float left = secondsElapsed;
        while (true) {
            float used = mCurrent.update(left, item);
            left -= used;
            if (!mCurrent.isFinished()) {
                break;
            }
            mCurrent = mTemplate.a();
            if (left <= 0 || used <= 0) {
                break;
            }
        }
        return secondsElapsed;
    }

    @Override
    protected boolean done() { return false; }
}
