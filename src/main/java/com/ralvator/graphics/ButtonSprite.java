package com.ralvator.graphics;

import android.view.MotionEvent;

import org.andengine.c.e.a_2;

/**
 * Class ButtonSprite
 */
public class ButtonSprite extends a_2 {
    
    /**
     * Constructor
     */
    public ButtonSprite(float x, float y, org.andengine.opengl.c.c.c texture, 
                        org.andengine.opengl.d.e vbo){
        super(x, y, texture, vbo);
    }
    
    /**
     * Called when the button is touched down
     */
    public void onSelected() { }
    
    @Override
    public boolean a(final org.andengine.d.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        boolean out;
        // A touch down calls onSelected and is always consumed, so the superclass never sees it.
        // All other actions go to the superclass.
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            onSelected();
            out = true;
        } else
            out = super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        return out;
    }
}
