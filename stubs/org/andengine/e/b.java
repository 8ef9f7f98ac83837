/* Stand-in for the game engine's OnCreateResourcesCallback. */
package org.andengine.e;

public interface b {
    void a();
}
