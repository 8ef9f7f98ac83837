/* Stand-in for the game engine's Sprite: draws its texture region's image into its rectangle;
   it is also a touch area (axis-aligned rectangle, ignores touches by default). */
package org.andengine.c.e;

import android.graphics.Canvas;

public class e extends org.andengine.c.a_2 implements org.andengine.c.c.d {
    private final org.andengine.opengl.c.c.b mRegion;
    private final c mVertexBuffer = new c();
    int mTileIndex;

    public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        this(x, y, regionWidth(region), regionHeight(region), region, vbom);
    }

    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b region,
            org.andengine.opengl.d.e vbom) {
        // The vertex buffer object manager is ignored in this stub, while the game engine's Sprite
        // builds its vertex buffer with it.
        super(x, y, width, height);
        mRegion = region;
    }

    public float m() { return mWidth; }

    public float A() { return mHeight; }

    public void h(float width) { mWidth = width; }

    public void i(float height) { mHeight = height; }

    public org.andengine.opengl.c.c.b E() { return mRegion; }

    public c H() { return mVertexBuffer; }

    @Override
    public boolean a(float sceneX, float sceneY) {
        float left = getSceneX();
        float top = getSceneY();
        // The hit test uses only scene position, width and height, so scale and rotation are
        // ignored; the game engine's Sprite tests its transformed shape.
        return sceneX >= left && sceneX < left + mWidth && sceneY >= top && sceneY < top + mHeight;
    }

    @Override
    public boolean a(org.andengine.d.b.a_2 event, float localX, float localY) { return false; }

    @Override
    protected void onDrawSelf(Canvas canvas) {
        if (mRegion instanceof org.andengine.opengl.c.c.d && mAlpha > 0) {
            ((org.andengine.opengl.c.c.d) mRegion).draw(canvas, mTileIndex, mWidth, mHeight, mAlpha);
        }
    }

    private static float regionWidth(org.andengine.opengl.c.c.b region) {
        return region instanceof org.andengine.opengl.c.c.d ? ((org.andengine.opengl.c.c.d) region).getWidth() : 0;
    }

    private static float regionHeight(org.andengine.opengl.c.c.b region) {
        return region instanceof org.andengine.opengl.c.c.d ? ((org.andengine.opengl.c.c.d) region).getHeight() : 0;
    }
}
