package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.CandySprite;
import org.andengine.c.c_2;

class OptionSelectListener implements org.andengine.c.a.h {

    final GameBoard board;
	
	private final CandySprite candy;
	
	OptionSelectListener(GameBoard board, CandySprite candy){
		this.board = board;
		this.candy = candy;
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

	/**
	 * At this callback the candy goes back to CandySprite.DEFAULT_STATE.
	 */
	public void b(org.andengine.f.i.e pAnimatedSprite, c_2 pPlayable) {
		candy.b(CandySprite.DEFAULT_STATE);
	}
}
