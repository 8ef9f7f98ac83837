/* Stand-in for the game engine's BlackPawnTextureAtlasBuilder (nothing to pack here). */
package org.andengine.opengl.c.a.b.a;

public class a {
    public a(int borderSpacing, int sourceSpacing, int sourcePadding) { }
}
