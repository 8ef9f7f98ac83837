/*
 * Pooled sprite that holds a type tag set by callers; the tag is only stored and returned here, so
 * any choice of look rests with callers.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * The burst shown when a lock (type 0, markbomb0) or ice (type 1, markbomb1) cracks.
 */
public class FadeSprite extends PooledSprite {

	private int type;

	public FadeSprite(float pX, float pY, c pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
