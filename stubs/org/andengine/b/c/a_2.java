/* Stand-in for the game engine's AudioOptions: music and sound are always on here. */
package org.andengine.b.c;

public class a_2 {
    /**
     * The flag is ignored here, while the engine keeps it and makes its music manager available
     * only when it is true.
     */
    public a_2 a(boolean needsMusic) { return this; }

    public a_2 b(boolean needsSound) { return this; }
}
