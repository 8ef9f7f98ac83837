/* Stand-in for the game engine's PathModifier.Path: a list of points. */
package org.andengine.c.a;

import java.util.Arrays;

public class p {
    float[] mXs;
    float[] mYs;
    int mCount;

    public p(int capacity) {
        mXs = new float[Math.max(1, capacity)];
        mYs = new float[Math.max(1, capacity)];
    }

    public p a(float x, float y) {
        // The arrays double when full, while the engine's path has fixed room for the given number
        // of points.
        if (mCount == mXs.length) {
            mXs = Arrays.copyOf(mXs, mCount * 2);
            mYs = Arrays.copyOf(mYs, mCount * 2);
        }
        mXs[mCount] = x;
        mYs[mCount] = y;
        mCount++;
        return this;
    }

    float segment(int index) {
        float dx = mXs[index + 1] - mXs[index];
        float dy = mYs[index + 1] - mYs[index];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
