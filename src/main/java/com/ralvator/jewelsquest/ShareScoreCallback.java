/*
 * Callback whose single-argument method passes a ShareScoreRunnable to quest.a(...), so the score
 * and level are read when that runnable runs; the other three methods are empty.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class ShareScoreCallback implements b {
    final ShareScoreButton shareButton;
    
    ShareScoreCallback(ShareScoreButton shareButton) {
		this.shareButton=shareButton;
	}
    
    @Override
	public void a(a_2 arg0) {
    	shareButton.quest.a(new ShareScoreRunnable(this));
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
