/* Stand-in for the game engine's TouchEvent: action (0 down, 1 up, 2 move) and the point in
   scene coordinates. */
package org.andengine.d.b;

public class a_2 {
    private final int mAction;
    private final float mX, mY;

    public a_2(int action, float x, float y) {
        mAction = action;
        mX = x;
        mY = y;
    }

    public int e() { return mAction; }

    public float b() { return mX; }

    public float c() { return mY; }
}
