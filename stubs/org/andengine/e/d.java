/* Stand-in for the game engine's OnPopulateSceneCallback. */
package org.andengine.e;

public interface d {
    void a();
}
