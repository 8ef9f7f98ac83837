/*
 * Pooled sprite that remembers its level: a(level) stores it and passes level - 1 to d, and c()
 * returns it so callers can step the level down.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * A lock (levels 1 and 2) or ice (levels 3 and 4) over a cell, shown as tile level - 1 of
 * mark.tex.
 */
public class CrackSprite extends PooledSprite {

	private int level;

	public CrackSprite(float pX, float pY, float pWidth, float pHeight, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public void a(int level) {
		this.level = level;
		d(level - 1);
	}

	public int c() {
		return level;
	}
}
