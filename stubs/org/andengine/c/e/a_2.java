/* Stand-in for the game engine's AnimatedSprite (a tiled sprite): shows one tile of its tiled
   region and steps through frames by elapsed time during the frame loop. */
package org.andengine.c.e;

public class a_2 extends e {
    private long[] mDurations;
    private int[] mFrames;
    private int mLoopsLeft;
    private b mListener;
    private int mFrame;
    private float mFrameElapsedMs;
    private boolean mAnimating;

    public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) {
        super(x, y, region, vbom);
    }

    public a_2(float x, float y, float width, float height, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vbom) {
        super(x, y, width, height, region, vbom);
    }

    public void d(int tileIndex) { mTileIndex = tileIndex; }

    /** Cycles over all tiles forever. */
    public void a(long frameMs) { a(frameMs, true, null); }

    /** Shows every tile in turn, once (then tells the listener) or forever. */
    public void a(long frameMs, boolean loop, b listener) {
        int count = E() instanceof org.andengine.opengl.c.c.d
                ? ((org.andengine.opengl.c.c.d) E()).getTileCount() : 1;
        long[] durations = new long[count];
        int[] frames = new int[count];
        for (int i = 0; i < count; i++) {
            durations[i] = frameMs;
            frames[i] = i;
        }
        a(durations, frames, loop ? -1 : 0, listener);
    }

    /** Shows frames[i] for durations[i] ms; loopCount 0 plays once, -1 forever. */
    public void a(long[] durations, int[] frames, int loopCount, b listener) {
        mDurations = durations;
        mFrames = frames;
        mLoopsLeft = loopCount;
        mListener = listener;
        mFrame = 0;
        mFrameElapsedMs = 0;
        mAnimating = frames.length > 0;
        if (mAnimating) {
            mTileIndex = frames[0];
        }
    }

    @Override
    public void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (!mAnimating) {
            return;
        }
        mFrameElapsedMs += secondsElapsed * 1000;
        while (mFrameElapsedMs >= Math.max(1, mDurations[mFrame])) {
            mFrameElapsedMs -= Math.max(1, mDurations[mFrame]);
            if (mFrame + 1 < mFrames.length) {
                mFrame++;
            } else if (mLoopsLeft != 0) {
                if (mLoopsLeft > 0) {
                    mLoopsLeft--;
                }
                mFrame = 0;
            } else {
                mAnimating = false;
                b listener = mListener;
                mListener = null;
                // Of the listener's four callbacks this stub only ever calls the one-argument one,
                // when the last frame of the last loop ends; AndEngine also reports the start,
                // each frame change and each finished loop.
                if (listener != null) {
                    listener.a(this);
                }
                return;
            }
            mTileIndex = mFrames[mFrame];
        }
    }
}
