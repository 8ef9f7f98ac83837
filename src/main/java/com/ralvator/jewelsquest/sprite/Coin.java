/*
 * Pooled sprite with no state of its own; it only forwards position, region and buffer manager to
 * PooledSprite.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * The time bonus coin that flies from a cleared coin jewel to the clock.
 */
public class Coin extends PooledSprite {

	public Coin(float pX, float pY, c pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
