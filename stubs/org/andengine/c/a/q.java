/* Stand-in for the game engine's ScaleModifier. */
package org.andengine.c.a;

public class q extends e {
    private final float mFrom, mTo;

    public q(float duration, float from, float to) { this(duration, from, to, null); }

    private q(float duration, float from, float to, h listener) {
        super(duration, listener);
        mFrom = from;
        mTo = to;
    }

    @Override
    public q a() { return new q(mDuration, mFrom, mTo, mListener); }

    @Override
    protected void apply(float percent, org.andengine.c.a_2 entity) {
        entity.e(mFrom + (mTo - mFrom) * percent);
    }
}
