/*
 * Ties one fade sprite to a sequence modifier. The single-argument a() hands the sprite to the
 * board's removeLater, and the board then owns its removal.
 */
package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.FadeSprite;

class SceneChangeListener implements org.andengine.c.e.b {

    final GameBoard board;
	
	private final FadeSprite sprite;
	
	SceneChangeListener(GameBoard board, FadeSprite sprite){
		this.board = board;
		this.sprite = sprite;
	}
	
	/**
	 * When the sequence ends, the fade sprite is queued with the removeLater for fade sprites.
	 */
	@Override
	public void a(org.andengine.c.e.a_2 pSequenceItemModifier) {
		board.removeLater(sprite);
	}
	
	/**
	 * The per-item callbacks are deliberately empty, since only the one-argument a() leads to
	 * removal.
	 */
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
