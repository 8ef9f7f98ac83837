/* Stand-in for the game engine's IEntity. */
package org.andengine.c;

public interface c_2 {
    void b(c_2 child);
}
