/* Stand-in for the game engine's IOnSceneTouchListener. */
package org.andengine.c.c;

public interface c {
    boolean a(e scene, org.andengine.d.b.a_2 event);
}
