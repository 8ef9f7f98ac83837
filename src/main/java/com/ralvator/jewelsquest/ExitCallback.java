/*
 * Callback handed to a(...) by ExitButton; only its single-argument method acts, and the other
 * three are empty.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class ExitCallback implements b {
	final ExitButton exitButton;

	ExitCallback(ExitButton exitButton) {
		this.exitButton = exitButton;
	}

	@Override
	public void a(a_2 arg0) {
		// backgroundMusic.d() runs only when music is enabled, the object is not null and i()
		// returns false.
		if (MainActivity.musicEnabled == true
				&& MainActivity.backgroundMusic != null
				&& !MainActivity.backgroundMusic.i()) {
			MainActivity.backgroundMusic.d();
		}
		// The activity finishes in every case, whether or not the music branch ran.
		exitButton.quest.finish();
	}

	@Override
	public void a(a_2 pModifier, int pDetailIndex) {
	}

	@Override
	public void a(a_2 pModifier, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 pModifier, int pLoopCount, int pInitialLoopCount) {
	}

}
