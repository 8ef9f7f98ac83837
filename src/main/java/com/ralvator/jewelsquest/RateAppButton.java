/*
 * Menu sprite whose onSelected calls effectSound.d() when effects are on. It then calls a(...)
 * with the shared three-step arrays and a RateAppCallback, which picks between exitToMenu and
 * openMarketPublisher.
 */
package com.ralvator.jewelsquest;

import com.ralvator.graphics.ButtonSprite;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class RateAppButton extends ButtonSprite {

	final MainActivity activity;
	
	RateAppButton(MainActivity activity, float pX,float pY, c pTextureRegion,e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity=activity;
	}
	
	@Override
	public void onSelected() {
		if(MainActivity.effectsEnabled){
			MainActivity.effectSound.d();
		}
		long[] pattern = {50,50,50};
		int[] amplitudes={0,1,0};
        a(pattern, amplitudes, 0, new RateAppCallback(this));
	}

}
