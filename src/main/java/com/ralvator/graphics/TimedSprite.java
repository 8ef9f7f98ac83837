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
     * Pass the width to the texture region and the sprite, then hand the sprite to its parent
     * 
     * @param width Width to show
     */
    public void updateFrame(final float width) {
        // E() must return an org.andengine.opengl.c.c.d here, otherwise the cast throws
        // ClassCastException.
        org.andengine.opengl.c.c.d region = (org.andengine.opengl.c.c.d) E();
        region.a(width);
        h(width);
        H().c(this);
    }
}
