/* Stand-in for the game engine's Entity: position (top-left, y down), visibility, alpha, scale,
   rotation, colour, children and entity modifiers; updated and drawn by the frame loop. */
package org.andengine.c;

import android.graphics.Canvas;
import java.util.ArrayList;
import java.util.List;

public class a_2 implements c_2 {
    protected float mX, mY, mWidth, mHeight;
    protected float mAlpha = 1, mScale = 1;
    protected float mRotation, mRotationCenterX, mRotationCenterY;
    protected float mRed = 1, mGreen = 1, mBlue = 1;
    private boolean mVisible = true;
    private a_2 mParent;
    private final List<a_2> mChildren = new ArrayList<>();
    private final List<org.andengine.c.a.e> mModifiers = new ArrayList<>();

    public a_2() { }

    protected a_2(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mRotationCenterX = width / 2;
        mRotationCenterY = height / 2;
    }

    public void a_(float x, float y) {
        mX = x;
        mY = y;
    }

    public float d_() { return mX; }

    public float n() { return mY; }

    public void b(c_2 child) {
        a_2 entity = (a_2) child;
        entity.detach();
        entity.mParent = this;
        mChildren.add(entity);
    }

    public c_2 c(int index) { return mChildren.get(index); }

    public boolean p() { return detach(); }

    private boolean detach() {
        if (mParent == null) {
            return false;
        }
        mParent.mChildren.remove(this);
        mParent = null;
        return true;
    }

    public void b(boolean visible) { mVisible = visible; }

    public boolean c_() { return mVisible; }

    public void a(org.andengine.c.a.e modifier) { mModifiers.add(modifier); }

    public void q() { mModifiers.clear(); }

    public void f(float alpha) { mAlpha = alpha; }

    public void e(float scale) { mScale = scale; }

    public void c(float degrees) { mRotation = degrees; }

    public void d(float rotationCenterY) { mRotationCenterY = rotationCenterY; }

    /**
     * The blend factors are ignored, and Canvas drawing keeps its default blending, while the
     * engine sets the OpenGL blend function.
     */
    public void b(int sourceBlend, int destinationBlend) { }

    public void a(float red, float green, float blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }

    /** One frame: own modifiers, then the children. Lists may change while this runs. */
    public void a(float secondsElapsed) {
        if (!mModifiers.isEmpty()) {
            for (org.andengine.c.a.e modifier : new ArrayList<>(mModifiers)) {
                if (mModifiers.contains(modifier)) {
                    modifier.update(secondsElapsed, this);
                    if (modifier.isFinished() && modifier.isAutoUnregister()) {
                        mModifiers.remove(modifier);
                    }
                }
            }
        }
        for (a_2 child : new ArrayList<>(mChildren)) {
            if (child.mParent == this) {
                child.a(secondsElapsed);
            }
        }
    }

    /** Draws this entity and its children (in attach order) when visible. */
    public void onManagedDraw(Canvas canvas) {
        if (!mVisible) {
            return;
        }
        canvas.save();
        canvas.translate(mX, mY);
        if (mRotation != 0) {
            canvas.rotate(mRotation, mRotationCenterX, mRotationCenterY);
        }
        if (mScale != 1) {
            canvas.scale(mScale, mScale, mWidth / 2, mHeight / 2);
        }
        onDrawSelf(canvas);
        for (a_2 child : new ArrayList<>(mChildren)) {
            child.onManagedDraw(canvas);
        }
        canvas.restore();
    }

    protected void onDrawSelf(Canvas canvas) { }

    /**
     * Adds up parent offsets only, ignoring parent rotation and scale, while the engine's
     * conversion to scene coordinates applies them.
     */
    public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() + mX; }

    public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() + mY; }
}
