/*
 * Builds a bitmap of c by d pixels that are all fully transparent; the short constructor places
 * the source at 0,0.
 */
package com.ralvator.graphics;

import android.graphics.Bitmap;

public class BlankTextureSource extends org.andengine.opengl.c.a.c.a implements org.andengine.opengl.c.a.a.a.c {
    
    public BlankTextureSource(final int width, final int height) {
        this(0, 0, width, height);
    }
    
    public BlankTextureSource(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
        super(pTexturePositionX, pTexturePositionY, pWidth, pHeight);
    }

    @Override
    public Bitmap a(final Bitmap.Config pBitmapConfig) {
        final int[] pixArray = new int[c * d];
        for (int i = 0; i < d; i++) {
            for (int j = 0; j < c; j++) {
                // Row-major index: row i starts at i * c, and 0x00000000 has zero alpha, so each
                // pixel is transparent.
                pixArray[ i * c + j] = 0x00000000;
            }
        }
        return Bitmap.createBitmap(pixArray, c, d, pBitmapConfig);
    }

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(" + c + " x " + d + ")";
	}
}
