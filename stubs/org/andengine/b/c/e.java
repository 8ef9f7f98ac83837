/* Stand-in for the game engine's ScreenOrientation. */
package org.andengine.b.c;

public enum e {
    PORTRAIT_FIXED
}
