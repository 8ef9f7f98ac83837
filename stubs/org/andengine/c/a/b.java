/* Stand-in for the game engine's DelayModifier. */
package org.andengine.c.a;

public class b extends e {
    public b(float duration) { this(duration, null); }

    private b(float duration, h listener) { super(duration, listener); }

    @Override
    public b a() { return new b(mDuration, mListener); }
}
