/*
 * Callback whose single-argument method hands a NextLevelRunnable to quest.a(...), so the level
 * change runs through that call and not inside this callback; the other three methods are empty.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class NextLevelCallback implements b {

	final NextLevelButton nextLevelButton;

	NextLevelCallback(NextLevelButton nextLevelButton) {
		this.nextLevelButton = nextLevelButton;
	}

	@Override
	public void a(a_2 pModifier) {
		nextLevelButton.quest.a(new NextLevelRunnable(this));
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
