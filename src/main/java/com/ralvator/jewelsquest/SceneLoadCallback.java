package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.EffectSprite;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

/**
 * Only the single-argument callback does anything: it passes the effect to
 * GameBoard.removeLater. The other three callbacks are empty.
 */
class SceneLoadCallback implements b  {
	
	final GameBoard board;
	private final EffectSprite sprite;
	
	SceneLoadCallback(GameBoard board,EffectSprite sprite) {
		this.board=board;
		this.sprite=sprite;
	}

	@Override
	public void a(a_2 pModifier) {
		board.removeLater(sprite);
	}

	@Override
	public void a(a_2 pModifier,int step) {
	}

	@Override
	public void a(a_2 pModifier, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 pModifier, int loopCount, int initialLoopCount) {
	}

}
