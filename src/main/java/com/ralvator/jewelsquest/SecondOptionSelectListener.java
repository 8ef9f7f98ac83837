package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.CandySprite;
import org.andengine.c.c_2;

class SecondOptionSelectListener implements org.andengine.c.a.h {

    final GameBoard board;
	
	private final CandySprite candy;
	
	SecondOptionSelectListener(GameBoard board, CandySprite candy){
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
	 * At this callback the candy returns to CandySprite.DEFAULT_STATE, the same as
	 * OptionSelectListener.
	 */
	public void b(org.andengine.f.i.e pAnimatedSprite, c_2 pPlayable) {
		candy.b(CandySprite.DEFAULT_STATE);
	}
}
