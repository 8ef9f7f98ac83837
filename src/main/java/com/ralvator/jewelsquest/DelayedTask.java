/*
 * Runnable that, when run, calls p() and then a(false) on the fade sprite it was given.
 */
package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.FadeSprite;

class DelayedTask implements Runnable {

    final GameBoard board;
	
	private final FadeSprite sprite;
	
	DelayedTask(GameBoard board, FadeSprite sprite) {
		this.board = board;
		this.sprite = sprite;
	}
	
	@Override
	public void run() {
		sprite.p();
		sprite.a(false);
	}
}
