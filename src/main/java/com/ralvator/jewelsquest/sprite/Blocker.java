/*
 * Pooled sprite for the gold under a cell; setBlockType forwards its layer count unchanged to the
 * inherited d, with no range check of its own.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * The gold tiles under a board cell. Tile n of block.tex shows n layers left; tile 0 is a
 * cleared cell.
 */
public class Blocker extends PooledSprite {

	public Blocker(float pX, float pY, float pWidth, float pHeight, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public void setBlockType(int layers) {
		d(layers);
	}
}
