/* Stand-in for the game engine's IModifier. */
package org.andengine.f.i;

public interface e { }
