/*
 * Callback whose single-argument method asks MainActivity.isPackageInstalled about one fixed
 * package name and acts on the answer; the other three methods are empty.
 */
package com.ralvator.jewelsquest;

import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class RateAppCallback implements b {
	final RateAppButton rateButton;
	
	RateAppCallback(RateAppButton rateButton){
		this.rateButton=rateButton;
	}

	@Override
	public void a(a_2 arg0) {
		// If com.ralvator.jewelsquest is installed, this goes to exitToMenu(). Otherwise
		// openMarketPublisher() is called.
		if(rateButton.activity.isPackageInstalled("com.ralvator.jewelsquest")){
			rateButton.activity.exitToMenu();
		}else{
			rateButton.activity.openMarketPublisher();
		}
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
