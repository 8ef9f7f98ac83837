/* Stand-in for the game engine's AnimatedSprite.IAnimationListener. */
package org.andengine.c.e;

public interface b {
    void a(a_2 sprite, int initialLoopCount);

    void a(a_2 sprite, int oldFrameIndex, int newFrameIndex);

    void b(a_2 sprite, int remainingLoopCount, int initialLoopCount);

    void a(a_2 sprite);
}
