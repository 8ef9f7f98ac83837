/*
 * Base for the game's pooled sprites, adding a single in-use flag to the animated sprite; both
 * constructors forward unchanged. The flag is a default boolean, so a newly built sprite counts as
 * free until it is marked.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * Animated sprite kept in one of JewelsQuest's pools. a(true) marks it as placed on the board,
 * a(false) as free again; the obtain methods reuse a sprite whose b() is false.
 */
public class PooledSprite extends a_2 {

	private boolean inUse;

	public PooledSprite(float pX, float pY, c pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public PooledSprite(float pX, float pY, float pWidth, float pHeight, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public void a(boolean inUse) {
		this.inUse = inUse;
	}

	public boolean b() {
		return inUse;
	}
}
