/* Stand-in for the game engine's EngineOptions. */
package org.andengine.b.c;

public class b {
    private final org.andengine.b.a.a_2 mCamera;
    private final a_2 mAudioOptions = new a_2();

    public b(boolean fullscreen, e orientation, org.andengine.b.c.a.d policy, org.andengine.b.a.a_2 camera) {
        // Only the camera is kept; fullscreen, orientation and resolution policy are ignored,
        // while the engine's options store them.
        mCamera = camera;
    }

    public a_2 d() { return mAudioOptions; }

    public org.andengine.b.a.a_2 getCamera() { return mCamera; }
}
