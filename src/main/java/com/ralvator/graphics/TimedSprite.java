package com.ralvator.graphics;

/**
 * Sprite that is updated step by step by its owner
 */
public class TimedSprite extends org.andengine.c.e.e {
    
    /**
     * Constructor
     * 
     * @param x Position X
     * @param y Position Y
     * @param tile Drawable tile region
     * @param vbo VBO for the sprite
     */
    public TimedSprite(final float x, final float y, final org.andengine.opengl.c.c.b tile, final org.andengine.opengl.d.e vbo) {
        super(x, y, tile, vbo);
    }
    
    /**
     * Pass the value to the texture region and the sprite, then hand the sprite to its parent
     * 
     * @param dt Value to pass on
     */
    public void updateFrame(final float dt) {
        // E() must return an org.andengine.opengl.c.c.d here, otherwise the cast throws
        // ClassCastException.
        org.andengine.opengl.c.c.d animation = (org.andengine.opengl.c.c.d) E();
        animation.a(dt);
        h(dt);
        H().c(this);
    }
}
