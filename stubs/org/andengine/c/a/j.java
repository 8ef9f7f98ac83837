/* Stand-in for the game engine's MoveModifier (top-left position, optional ease). */
package org.andengine.c.a;

public class j extends e {
    private final float mFromX, mToX, mFromY, mToY;
    private final org.andengine.f.i.a.d mEase;

    public j(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null, null);
    }

    public j(float duration, float fromX, float toX, float fromY, float toY, org.andengine.f.i.a.d ease) {
        this(duration, fromX, toX, fromY, toY, ease, null);
    }

    public j(float duration, float fromX, float toX, float fromY, float toY, h listener) {
        this(duration, fromX, toX, fromY, toY, null, listener);
    }

    private j(float duration, float fromX, float toX, float fromY, float toY, org.andengine.f.i.a.d ease,
            h listener) {
        super(duration, listener);
        mFromX = fromX;
        mToX = toX;
        mFromY = fromY;
        mToY = toY;
        mEase = ease;
    }

    @Override
    public j a() { return new j(mDuration, mFromX, mToX, mFromY, mToY, mEase, mListener); }

    @Override
    protected void apply(float percent, org.andengine.c.a_2 entity) {
        float eased = mEase == null ? percent : mEase.a(percent);
        entity.a_(mFromX + (mToX - mFromX) * eased, mFromY + (mToY - mFromY) * eased);
    }
}
