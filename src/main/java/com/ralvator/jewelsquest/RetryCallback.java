/*
 * Callback whose single-argument method passes a RetryRunnable to quest.a(...), as
 * NextLevelCallback does but without touching the level; the other three methods are empty.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class RetryCallback implements b {
	final RetryButton retryButton;

	RetryCallback(RetryButton retryButton) {
		this.retryButton = retryButton;
	}

	@Override
	public void a(a_2 pModifier) {
		retryButton.quest.a(new RetryRunnable(this));
	}

	@Override
	public void a(a_2 pModifier, int pDetailIndex) {
	}

	@Override
	public void a(a_2 pModifier,
			int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 pModifier, int pLoopCount, int pInitialLoopCount) {
	}

}
