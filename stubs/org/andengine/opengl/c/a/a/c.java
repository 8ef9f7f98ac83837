/* Stand-in for the game engine's BuildableBitmapTextureAtlas: building and loading do nothing,
   since regions draw straight from their assets. */
package org.andengine.opengl.c.a.a;

public class c {
    public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) { }

    public c a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f { return this; }

    public void f() { }
}
