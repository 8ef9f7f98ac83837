/* Stand-in for the game engine's IUpdateHandler. */
package org.andengine.b.b;

public interface c {
    void a(float secondsElapsed);

    void b_();
}
