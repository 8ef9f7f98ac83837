/* Stand-in for the game engine's sprite vertex buffer object (nothing to upload here). */
package org.andengine.c.e;

public class c {
    public void c(e sprite) { }
}
