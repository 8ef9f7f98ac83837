package com.ralvator.graphics;

import org.andengine.opengl.c.a.a.a_2;

/**
 * Class BlankTexture
 * 	
 * Texture atlas that starts out filled with a blank, transparent source
 */
public class BlankTexture extends a_2 {

    public BlankTexture(final org.andengine.opengl.c.e textureManager, final int width,
                        final int height, final org.andengine.opengl.c.f textureOptions) {
        super(textureManager, width, height, textureOptions);
        // The blank source spans the full width and height, placed at 0, 0.
        org.andengine.opengl.c.a.a.b.a(this, new BlankTextureSource(width, height), 0, 0);        
    }
}
