/*
 * Pooled sprite with no state of its own; its two constructors forward unchanged to PooledSprite,
 * one without and one with an explicit width and height.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * A one-shot board effect (burst, ray, fire line), removed when its animation ends.
 */
public class EffectSprite extends PooledSprite {

	public EffectSprite(float pX, float pY, c pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public EffectSprite(float pX, float pY, float pWidth, float pHeight, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}
}
