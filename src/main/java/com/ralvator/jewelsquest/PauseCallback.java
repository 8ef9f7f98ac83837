/*
 * Callback whose single-argument method calls quest.pauseGame() directly, without the quest.a(...)
 * hand-off used for retry and next level; the other three methods are empty.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class PauseCallback implements b {
	
	final PauseButton pauseButton;
	
	PauseCallback(PauseButton pauseButton){
		this.pauseButton=pauseButton;
	}

	@Override
	public void a(a_2 arg0) {
		pauseButton.quest.pauseGame();
	}

	@Override
	public void a(a_2 pModifier, int pItemIndex) {
	}

	@Override
	public void a(a_2 pModifier, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 pModifier, int pLoopCount, int pInitialLoopCount) {
	}

}
