/* Stand-in for the game engine's IResolutionPolicy. */
package org.andengine.b.c.a;

public interface d { }
