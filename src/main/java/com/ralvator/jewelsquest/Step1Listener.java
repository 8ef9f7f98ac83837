/*
 * Animation listener for the first star step. Its typed b() may re-enable the result buttons, then
 * plays the first star sound when sound is on and shakes the engine scene.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.c_2;

class Step1Listener implements org.andengine.c.a.h {

    final GameBoard board;
	
	Step1Listener(GameBoard board){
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
		// The buttons come back only when the rating equals this step's number. With starRating 3,
		// this block is skipped here and in Step2Listener and runs only in Step3Listener.
		if (board.starRating == 1) {
			board.game.nextButton.b(true);
			board.game.resetButton.b(true);
			board.game.backButton.b(true);
			board.game.shareButton.b(true);
			board.game.sendPausedMessage();
		}
		if (JewelsQuest.soundEnabled) {
			board.game.starSounds[0].d();
		}
		// This step shakes with 0.4F, while Step2Listener and Step3Listener pass 0.5F. All three
		// use 4.0F as the second value.
		board.game.gameEngineScene.startShake(0.4F, 4.0F);
    }
}
