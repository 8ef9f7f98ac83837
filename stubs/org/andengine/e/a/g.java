/* Stand-in for the game engine's LayoutGameActivity: the content view comes from a layout that
   holds the RenderSurfaceView. */
package org.andengine.e.a;

public abstract class g extends b {
    protected abstract int b();

    protected abstract int c();

    @Override
    protected void e_() {
        setContentView(b());
        org.andengine.opengl.view.RenderSurfaceView view =
                (org.andengine.opengl.view.RenderSurfaceView) findViewById(c());
        if (view != null) {
            view.setEngine(aq);
        }
    }
}
