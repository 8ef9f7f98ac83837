/*
 * Touch handler for the share-score sprite. When c_() accepts an ACTION_DOWN, it calls
 * effectSound.d() if effects are on and then a(...) with a ShareScoreCallback, which leads to a
 * share chooser holding the score.
 */
package com.ralvator.jewelsquest;

import android.view.MotionEvent;
import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ShareScoreButton extends a_2  {
	final JewelsQuest quest;
	
	ShareScoreButton(JewelsQuest quest, float pX,float pY, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.quest=quest;
	}
	
	@Override
	public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e()==MotionEvent.ACTION_DOWN) {
			if(c_()==true){
				if(MainActivity.effectsEnabled){
					MainActivity.effectSound.d();
				}
				// press animation: frames 0, 1, 0 at 50 ms each, played once
				long[] pattern = {50,50,50};
				int[] amplitudes={0,1,0};
				a(pattern, amplitudes, 0, new ShareScoreCallback(this));
			}
		}
		// True is returned for every touch, including rejected presses and actions other than
		// ACTION_DOWN.
		return true;
	}
}
