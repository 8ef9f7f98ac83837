/*
 * Callback whose single-argument method calls the activity's openMarketPublisher(); the other
 * three methods are empty, so the two- and three-argument calls do nothing.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class ShowMenuCallback implements b {

	final ShowMenuButton menuButton;

	ShowMenuCallback(ShowMenuButton menuButton) {
		this.menuButton=menuButton;
	}

	@Override
	public void a(a_2 arg0) {
		menuButton.activity.openMarketPublisher();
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
