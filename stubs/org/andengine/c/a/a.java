/* Stand-in for the game engine's AlphaModifier. */
package org.andengine.c.a;

public class a extends e {
    private final float mFrom, mTo;

    public a(float duration, float from, float to) { this(duration, from, to, null); }

    private a(float duration, float from, float to, h listener) {
        super(duration, listener);
        mFrom = from;
        mTo = to;
    }

    @Override
    public a a() { return new a(mDuration, mFrom, mTo, mListener); }

    @Override
    protected void apply(float percent, org.andengine.c.a_2 entity) {
        entity.f(mFrom + (mTo - mFrom) * percent);
    }
}
