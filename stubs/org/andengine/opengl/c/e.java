/* Stand-in for the game engine's TextureManager (only passed around). */
package org.andengine.opengl.c;

public class e { }
