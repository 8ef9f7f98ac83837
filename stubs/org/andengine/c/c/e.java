/* Stand-in for the game engine's Scene: update handlers, touch areas, a scene touch listener and
   a non-modal child scene drawn and touched on top of it. */
package org.andengine.c.c;

import android.graphics.Canvas;
import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class e extends org.andengine.c.a_2 {
    private boolean mBackgroundEnabled = true;
    private final List<d> mTouchAreas = new ArrayList<>();
    private final List<org.andengine.b.b.c> mUpdateHandlers = new ArrayList<>();
    private c mTouchListener;
    private e mChildScene;

    public e() { }

    public void a(boolean backgroundEnabled) { mBackgroundEnabled = backgroundEnabled; }

    public void a(d touchArea) { mTouchAreas.add(touchArea); }

    public void a(e childScene) { mChildScene = childScene; }

    public boolean b() { return mChildScene != null; }

    public void d() { mChildScene = null; }

    public void a(c listener) { mTouchListener = listener; }

    public void a(org.andengine.b.b.c handler) { mUpdateHandlers.add(handler); }

    public boolean b(org.andengine.b.b.c handler) { return mUpdateHandlers.remove(handler); }

    public void c(boolean enabled) { }

    /** One frame: update handlers, then modifiers and children, then the child scene. */
    @Override
    public void a(float secondsElapsed) {
        for (org.andengine.b.b.c handler : new ArrayList<>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.a(secondsElapsed);
            }
        }
        super.a(secondsElapsed);
        if (mChildScene != null) {
            mChildScene.a(secondsElapsed);
        }
    }

    @Override
    public void onManagedDraw(Canvas canvas) {
        if (mBackgroundEnabled) {
            canvas.drawColor(Color.BLACK);
        }
        super.onManagedDraw(canvas);
        if (mChildScene != null) {
            mChildScene.onManagedDraw(canvas);
        }
    }

    /** Child scene first, then the touch areas (last registered first), then the listener. */
    public boolean onSceneTouchEvent(org.andengine.d.b.a_2 event) {
        if (mChildScene != null && mChildScene.onSceneTouchEvent(event)) {
            return true;
        }
        float x = event.b();
        float y = event.c();
        List<d> areas = new ArrayList<>(mTouchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            d area = areas.get(i);
            if (area.a(x, y)) {
                // Local coordinates here only subtract the area's scene position, and an area that
                // is not an entity gets scene coordinates; the game engine maps the touch through
                // the entity's full transform, so scale and rotation change the local point there.
                float localX = x;
                float localY = y;
                if (area instanceof org.andengine.c.a_2) {
                    localX -= ((org.andengine.c.a_2) area).getSceneX();
                    localY -= ((org.andengine.c.a_2) area).getSceneY();
                }
                if (area.a(event, localX, localY)) {
                    return true;
                }
            }
        }
        return mTouchListener != null && mTouchListener.a(this, event);
    }
}
