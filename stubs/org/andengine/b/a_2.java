/* Stand-in for the game engine's Engine: holds the camera, scene and managers; each frame it runs
   the queued tasks, the camera and the scene; it also draws the scene and routes touches to it. */
package org.andengine.b;

import android.graphics.Canvas;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final org.andengine.b.a.a_2 mCamera;
    private final org.andengine.opengl.c.e mTextureManager = new org.andengine.opengl.c.e();
    private final org.andengine.a.b.c mMusicManager = new org.andengine.a.b.c();
    private final org.andengine.a.c.c mSoundManager = new org.andengine.a.c.c();
    private final org.andengine.opengl.d.e mVertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final List<Runnable> mTasks = new ArrayList<>();
    private org.andengine.c.c.e mScene;
    private View mView;

    public a_2(org.andengine.b.c.b options) { mCamera = options.getCamera(); }

    public org.andengine.opengl.c.e h() { return mTextureManager; }

    public org.andengine.a.b.c j() { return mMusicManager; }

    public org.andengine.a.c.c getSoundManager() { return mSoundManager; }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

    public org.andengine.b.a.a_2 getCamera() { return mCamera; }

    public org.andengine.c.c.e getScene() { return mScene; }

    public void setScene(org.andengine.c.c.e scene) { mScene = scene; }

    public void setView(View view) { mView = view; }

    public void runOnUpdateThread(Runnable task) {
        synchronized (mTasks) {
            mTasks.add(task);
        }
    }

    /** One frame: queued tasks, camera, scene, then a redraw request. */
    public void onUpdate(float secondsElapsed) {
        // Each frame runs only the queued tasks, the camera and the scene, while the engine also
        // runs its own registered update handlers.
        List<Runnable> tasks;
        synchronized (mTasks) {
            tasks = new ArrayList<>(mTasks);
            mTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        mCamera.a(secondsElapsed);
        if (mScene != null) {
            mScene.a(secondsElapsed);
        }
        if (mView != null) {
            mView.invalidate();
        }
    }

    /** Draws the scene, scaled from camera units to the view size and moved by the camera. */
    public void onDraw(Canvas canvas, int viewWidth, int viewHeight) {
        if (mScene == null) {
            return;
        }
        // The scene is drawn on an Android Canvas stretched to the view, while the engine renders
        // through OpenGL ES under its resolution policy.
        canvas.save();
        if (viewWidth > 0 && viewHeight > 0) {
            canvas.scale(viewWidth / mCamera.getWidth(), viewHeight / mCamera.getHeight());
        }
        canvas.translate(-mCamera.getXMin(), -mCamera.getYMin());
        mScene.onManagedDraw(canvas);
        canvas.restore();
    }

    /** Turns a view-pixel touch into a scene touch event and hands it to the scene. */
    public boolean onTouch(int action, float viewX, float viewY, int viewWidth, int viewHeight) {
        if (mScene == null) {
            return false;
        }
        float scaleX = viewWidth > 0 ? mCamera.getWidth() / viewWidth : 1;
        float scaleY = viewHeight > 0 ? mCamera.getHeight() / viewHeight : 1;
        return mScene.onSceneTouchEvent(new org.andengine.d.b.a_2(action,
                mCamera.getXMin() + viewX * scaleX, mCamera.getYMin() + viewY * scaleY));
    }
}
