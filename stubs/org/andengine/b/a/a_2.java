/* Stand-in for the game engine's Camera: the rectangle of the scene that is shown. */
package org.andengine.b.a;

public class a_2 {
    private float mX, mY;
    private final float mWidth, mHeight;

    public a_2(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    /**
     * Does nothing here, while the engine's camera updates its HUD and the entity it chases.
     */
    public void a(float secondsElapsed) { }

    public float h() { return mX + mWidth / 2; }

    public float i() { return mY + mHeight / 2; }

    public void b(float centerX, float centerY) {
        mX = centerX - mWidth / 2;
        mY = centerY - mHeight / 2;
    }

    public float getXMin() { return mX; }

    public float getYMin() { return mY; }

    public float getWidth() { return mWidth; }

    public float getHeight() { return mHeight; }
}
