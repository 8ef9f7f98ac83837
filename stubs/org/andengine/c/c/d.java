/* Stand-in for the game engine's ITouchArea. */
package org.andengine.c.c;

public interface d {
    boolean a(float sceneX, float sceneY);

    boolean a(org.andengine.d.b.a_2 event, float localX, float localY);
}
