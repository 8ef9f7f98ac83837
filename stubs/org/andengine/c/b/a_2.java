/* Stand-in for the game engine's Rectangle: fills its colour with its alpha. */
package org.andengine.c.b;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class a_2 extends org.andengine.c.a_2 {
    /**
     * The vertex buffer manager is ignored here, while the engine's rectangle builds its vertex
     * buffer with it.
     */
    public a_2(float x, float y, float width, float height, org.andengine.opengl.d.e vbom) {
        super(x, y, width, height);
    }

    @Override
    protected void onDrawSelf(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.argb(level(mAlpha), level(mRed), level(mGreen), level(mBlue)));
        canvas.drawRect(0, 0, mWidth, mHeight, paint);
    }

    private static int level(float value) { return Math.round(Math.max(0, Math.min(1, value)) * 255); }
}
