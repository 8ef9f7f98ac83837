/*
 * Animation listener for the second star step. Its typed b() re-enables the next, reset, back and
 * share buttons and sends the paused message only when starRating is 2, then plays starSounds[1]
 * and shakes the scene.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.c_2;

class Step2Listener implements org.andengine.c.a.h {

    final GameBoard board;
	
	Step2Listener(GameBoard board){
		this.board = board;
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
		// With a rating of 1, Step1Listener has already done this. With a rating of 3,
		// Step3Listener does it, so the buttons are enabled exactly once.
		if (board.starRating == 2) {
			board.game.nextButton.b(true);
			board.game.resetButton.b(true);
			board.game.backButton.b(true);
			board.game.shareButton.b(true);
			board.game.sendPausedMessage();
		}
		if (JewelsQuest.soundEnabled) {
			board.game.starSounds[1].d();
		}
		// The shake runs whatever the rating, as long as this listener's b() is reached.
		board.game.gameEngineScene.startShake(0.5F, 4.0F);
    }
}
