/* Stand-in for the game engine's PathModifier: moves through the path's points, each segment
   taking time in proportion to its length. */
package org.andengine.c.a;

public class l extends e {
    private final p mPath;

    public l(float duration, p path, h listener) {
        super(duration, listener);
        mPath = path;
    }

    @Override
    public l a() { return new l(mDuration, mPath, mListener); }

    @Override
    protected void apply(float percent, org.andengine.c.a_2 entity) {
        // Paths with fewer than two points are taken: with none the entity stays put, with one it
        // goes to that point, while the engine's path modifier rejects them.
        int last = mPath.mCount - 1;
        if (last < 0) {
            return;
        }
        float total = 0;
        for (int i = 0; i < last; i++) {
            total += mPath.segment(i);
        }
        float distance = total * percent;
        for (int i = 0; i < last; i++) {
            float length = mPath.segment(i);
            if (length > 0 && distance <= length) {
                float t = distance / length;
                entity.a_(mPath.mXs[i] + (mPath.mXs[i + 1] - mPath.mXs[i]) * t,
                        mPath.mYs[i] + (mPath.mYs[i + 1] - mPath.mYs[i]) * t);
                return;
            }
            distance -= length;
        }
        entity.a_(mPath.mXs[last], mPath.mYs[last]);
    }
}
