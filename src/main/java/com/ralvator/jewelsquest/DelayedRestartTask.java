/*
 * Runnable that, when run, calls p() and then a(false) on the coin it was given.
 */
package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.Coin;

class DelayedRestartTask implements Runnable {

    final GameBoard board;
	
	private final Coin coin;
	
	DelayedRestartTask(GameBoard board, Coin coin) {
		this.board = board;
		this.coin = coin;
	}
	
	@Override
	public void run() {
		coin.p();
		coin.a(false);
	}
}
