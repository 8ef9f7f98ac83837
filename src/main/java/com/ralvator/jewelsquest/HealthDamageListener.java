/*
 * Animation listener bound to one coin. Only the typed b() does work: it cuts the board's elapsed
 * time, plays the time bonus sound when sound is on, and queues the coin for removal.
 */
package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.Coin;
import org.andengine.c.c_2;

class HealthDamageListener implements org.andengine.c.a.h {

    final GameBoard board;
	
	private final Coin coin;
	
	HealthDamageListener(GameBoard board, Coin coin){
		this.board = board;
		this.coin = coin;
	}
	
	// The untyped a() forwards to the typed b(), and the untyped b() to the typed a().
	@Override
	public void a(org.andengine.f.i.e pAnimatedSprite, Object pPlayable) {
		b(pAnimatedSprite, (c_2) pPlayable);
	}

	public void a(org.andengine.f.i.e pAnimatedSprite, c_2 pPlayable) {
	}

	@Override
	public void b(org.andengine.f.i.e pAnimatedSprite, Object pPlayable) {
		a(pAnimatedSprite, (c_2) pPlayable);
	}

	public void b(org.andengine.f.i.e pAnimatedSprite, c_2 pPlayable) {
		// Subtracts 30 and clamps at zero. For example, elapsed 20 becomes -10 and is then reset
		// to 0.
		board.elapsed -= 30.0f;
		if(board.elapsed <= 0.0f) {
			board.elapsed = 0.0f;
		}
		if (JewelsQuest.soundEnabled) {
			board.game.timeBonusSound.d();
		}
		// The coin goes through the board's deferred removal rather than being detached here.
		board.removeLater(coin);
    }
}
