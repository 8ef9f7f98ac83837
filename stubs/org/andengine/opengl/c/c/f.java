/* Stand-in for the game engine's TiledTextureRegion: a region split into columns x rows tiles. */
package org.andengine.opengl.c.c;

public class f extends d implements c {
    public f(float width, float height, int columns, int rows) { super(width, height, columns, rows); }

    public f k() {
        f copy = new f(mWidth, mHeight, mColumns, mRows);
        copyTo(copy);
        return copy;
    }

    @Override
    public d j() { return k(); }
}
