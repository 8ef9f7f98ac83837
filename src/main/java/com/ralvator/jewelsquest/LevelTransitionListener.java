/*
 * Listener for a sequence modifier that queues its effect sprite for removal on the board when the
 * single-argument a() is called. The per-item callbacks are left empty.
 */
package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.EffectSprite;

class LevelTransitionListener implements org.andengine.c.e.b {

    final GameBoard board;
	
	private final EffectSprite sprite;
	
	LevelTransitionListener(GameBoard board, EffectSprite sprite) {
		this.board = board;
		this.sprite = sprite;
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 pSequenceItemModifier) {
		board.removeLater(sprite);
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 pSequenceItemModifier, int pItemIndex) {
	}

	@Override
	public void b(org.andengine.c.e.a_2 pSequenceItemModifier, int pItemIndex,
			int pItemCount) {
	}

	@Override
	public void a(org.andengine.c.e.a_2 pSequenceItemModifier, int pItemIndex,
			int pItemCount) {
	}
}
