/* Stand-in for the game engine's FillResolutionPolicy: the scene is stretched over the view. */
package org.andengine.b.c.a;

public class b implements d { }
