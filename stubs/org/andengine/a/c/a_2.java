/* Stand-in for the game engine's Sound: playing it does nothing audible. */
package org.andengine.a.c;

public class a_2 {
    public void d() { }
}
