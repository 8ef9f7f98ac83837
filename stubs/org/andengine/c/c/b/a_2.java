/* Stand-in for the game engine's MenuScene (a CameraScene): an overlay placed in camera
   coordinates, so it stays put while the camera moves. */
package org.andengine.c.c.b;

import android.graphics.Canvas;

public class a_2 extends org.andengine.c.c.e {
    private final org.andengine.b.a.a_2 mCamera;

    public a_2(org.andengine.b.a.a_2 camera) { mCamera = camera; }

    @Override
    public void onManagedDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(mCamera.getXMin(), mCamera.getYMin());
        super.onManagedDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onSceneTouchEvent(org.andengine.d.b.a_2 event) {
        // Local coordinates here are only the scene point minus the area's scene position, so
        // rotation and scale are ignored; AndEngine's Scene instead converts the point through the
        // touch area's full scene-to-local transformation.
        return super.onSceneTouchEvent(new org.andengine.d.b.a_2(event.e(),
                event.b() - mCamera.getXMin(), event.c() - mCamera.getYMin()));
    }
}
