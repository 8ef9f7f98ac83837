/*
 * Touch handler for the retry sprite. An ACTION_DOWN press accepted by c_() calls effectSound.d()
 * when effects are on, then a(...) with a RetryCallback that restarts the game.
 */
package com.ralvator.jewelsquest;

import android.view.MotionEvent;
import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class RetryButton extends a_2 {
	final JewelsQuest quest;
	
	RetryButton(JewelsQuest quest, float pX,float pY, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.quest=quest;
	}
	
	@Override
	public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			// True is still returned when c_() rejects the press.
			if(c_()==true){
				if(MainActivity.effectsEnabled){
					MainActivity.effectSound.d();
				}
				long[] pattern = {50,50,50};
				int[] amplitudes={0,1,0};
				a(pattern, amplitudes, 0, new RetryCallback(this));
			}
		}
		return true;
	}
}
