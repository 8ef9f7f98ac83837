/*
 * Touch handler for the exit sprite. On a press it calls a(...) with a three-step pattern and an
 * ExitCallback, whose single-argument method later closes the JewelsQuest activity.
 */
package com.ralvator.jewelsquest;

import android.view.MotionEvent;
import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class ExitButton extends a_2  {
	final JewelsQuest quest;
	
	ExitButton(JewelsQuest quest, float pX,float pY, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.quest=quest;
	}
	
	@Override
	public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e()==MotionEvent.ACTION_DOWN) {
			// Presses are ignored unless c_() returns true, though the method still returns true.
			if(c_()==true){
			    if(MainActivity.effectsEnabled){
				    MainActivity.effectSound.d();
			    }
			    long[] pattern = {50,50,50};
			    int[] amplitudes={0,1,0};
			    a(pattern, amplitudes, 0, new ExitCallback(this));
			}
		}
		return true;
	}
}
