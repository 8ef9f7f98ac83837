package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.EffectSprite;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

/**
 * Behaves like SceneLoadCallback. Only the single-argument callback acts, and it queues the effect
 * for removal once its animation ends.
 */
class GameSceneCallback implements b {

	final GameBoard board;
	private final EffectSprite sprite;

	GameSceneCallback(GameBoard board, final EffectSprite sprite) {
		this.board = board;
		this.sprite = sprite;
	}

	@Override
	public void a(a_2 pModifier) {
		board.removeLater(sprite);
	}

	@Override
	public void a(a_2 pModifier, int pOverallProgress) {
	}

	@Override
	public void a(a_2 pModifier, int pItemID, int pItemCount) {
	}

	@Override
	public void b(a_2 pModifier, int pItemID, int pItemCount) {
	}

}
