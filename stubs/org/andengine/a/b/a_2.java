/* Stand-in for the game engine's Music: keeps its looping and playing state; nothing is heard. */
package org.andengine.a.b;

public class a_2 {
    private boolean mLooping, mPlaying;

    public void a(boolean looping) { mLooping = looping; }

    public void d() { mPlaying = true; }

    public void e() { mPlaying = false; }

    public boolean i() { return mPlaying; }
}
