/* Stand-in for the game engine's ITextureRegion. */
package org.andengine.opengl.c.c;

public interface b { }
