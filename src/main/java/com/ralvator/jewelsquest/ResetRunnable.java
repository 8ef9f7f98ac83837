/*
 * Runnable that calls p() and then a(false) on one effect sprite; the board it receives is stored
 * but not used in run.
 */
package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.EffectSprite;

class ResetRunnable implements Runnable {
	final GameBoard board;
	private final EffectSprite sprite;
	ResetRunnable(GameBoard board,EffectSprite sprite) {
		this.board=board;
		this.sprite=sprite;
	}
	
	@Override
	public void run() {
		sprite.p();
		sprite.a(false);	
	}

}
