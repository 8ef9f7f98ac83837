/* Stand-in for the game engine's BaseGameActivity: builds the engine in onCreate, runs the
   resources / scene / populate callbacks, then runs a frame loop on the main looper (a Handler
   posting itself about every 16 ms, timed with SystemClock.uptimeMillis). */
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class b extends Activity {
    private static final long FRAME_MS = 16;

    protected org.andengine.b.a_2 aq;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() { onFrame(); }
    };
    private boolean mRunning;
    private long mLastFrameTime;

    public abstract org.andengine.b.c.b a();

    public abstract void a(org.andengine.e.b callback);

    public abstract void a(org.andengine.e.c callback);

    public abstract void a(org.andengine.c.c.e scene, org.andengine.e.d callback);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aq = new org.andengine.b.a_2(a());
        e_();
        // In this stub the resources, scene and populate callbacks all run at once inside
        // onCreate; the game engine starts them only after the render surface has been created.
        a(new org.andengine.e.b() {
            @Override
            public void a() { onResourcesCreated(); }
        });
        startLoop();
    }

    private void onResourcesCreated() {
        a(new org.andengine.e.c() {
            @Override
            public void a(org.andengine.c.c.e scene) { onSceneCreated(scene); }
        });
    }

    private void onSceneCreated(org.andengine.c.c.e scene) {
        aq.setScene(scene);
        a(scene, new org.andengine.e.d() {
            @Override
            public void a() { }
        });
    }

    /** Shows a plain RenderSurfaceView; LayoutGameActivity uses its layout instead. */
    protected void e_() {
        org.andengine.opengl.view.RenderSurfaceView view = new org.andengine.opengl.view.RenderSurfaceView(this);
        setContentView(view);
        view.setEngine(aq);
    }

    public org.andengine.opengl.d.e v() { return aq.getVertexBufferObjectManager(); }

    public org.andengine.opengl.c.e w() { return aq.h(); }

    public org.andengine.a.c.c x() { return aq.getSoundManager(); }

    public void a(Runnable task) { aq.runOnUpdateThread(task); }

    public void m() { startLoop(); }

    public void n() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        m();
    }

    @Override
    protected void onPause() {
        super.onPause();
        n();
    }

    @Override
    protected void onDestroy() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
        super.onDestroy();
    }

    private void startLoop() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mLastFrameTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mFrame, FRAME_MS);
    }

    private void onFrame() {
        if (!mRunning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float secondsElapsed = (now - mLastFrameTime) / 1000f;
        mLastFrameTime = now;
        mHandler.postDelayed(mFrame, FRAME_MS);
        aq.onUpdate(secondsElapsed);
    }
}
