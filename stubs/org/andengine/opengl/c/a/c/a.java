/* Stand-in for the game engine's BaseTextureAtlasSource: position and size of a source. */
package org.andengine.opengl.c.a.c;

public abstract class a {
    protected int mTextureX, mTextureY, c, d;

    public a(int textureX, int textureY, int width, int height) {
        mTextureX = textureX;
        mTextureY = textureY;
        c = width;
        d = height;
    }

    public int getWidth() { return c; }

    public int getHeight() { return d; }
}
