/*
 * Menu sprite whose onSelected calls effectSound.d() when effects are enabled, then a(...) with
 * the three-step arrays and a ShowMenuCallback, which calls activity.openMarketPublisher().
 */
package com.ralvator.jewelsquest;

import com.ralvator.graphics.ButtonSprite;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ShowMenuButton extends ButtonSprite {
	final MainActivity activity;

	ShowMenuButton(MainActivity activity, float pX,float pY, c pTextureRegion,e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity=activity;
	}
	
	@Override
	public void onSelected() {
		if(MainActivity.effectsEnabled==true){
			MainActivity.effectSound.d();
		}
		long[] pattern = {50,50,50};
		int[] amplitudes={0,1,0};
        a(pattern, amplitudes, 0, new ShowMenuCallback(this));
	}

}
