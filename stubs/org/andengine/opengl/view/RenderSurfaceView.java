/* Stand-in for the game engine's RenderSurfaceView: a plain View that draws the engine's scene on
   its Canvas and turns its touches into scene touch events. */
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RenderSurfaceView extends View {
    private org.andengine.b.a_2 mEngine;

    public RenderSurfaceView(Context context) { super(context); }

    public RenderSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setEngine(org.andengine.b.a_2 engine) {
        mEngine = engine;
        engine.setView(this);
    }

    public org.andengine.b.a_2 getEngine() { return mEngine; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mEngine != null) {
            mEngine.onDraw(canvas, getWidth(), getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEngine != null) {
            mEngine.onTouch(event.getActionMasked(), event.getX(), event.getY(), getWidth(), getHeight());
        }
        return true;
    }
}
