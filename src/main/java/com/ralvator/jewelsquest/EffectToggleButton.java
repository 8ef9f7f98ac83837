/*
 * Touch handler for a sprite that flips the shared MainActivity.effectsEnabled flag on each press.
 * It then reloads the button's texture atlas with the matching image and saves the flag under the
 * "effect" key of the "data" preferences.
 */
package com.ralvator.jewelsquest;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

class EffectToggleButton extends org.andengine.c.e.e {

	final MainActivity activity;
	
	EffectToggleButton(MainActivity activity, float pX,float pY, org.andengine.opengl.c.c.b pTextureRegion,org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity=activity;
	}
	
	@Override
	public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only ACTION_DOWN acts; every other touch action skips the toggle but still returns true
		// below.
		if (pSceneTouchEvent.e()==MotionEvent.ACTION_DOWN) {
			// The check runs before the flip, so effectSound.d() is called only when effects were
			// on before this press.
			if(MainActivity.effectsEnabled==true){
				MainActivity.effectSound.d();
			}
			MainActivity.effectsEnabled=!MainActivity.effectsEnabled;
			// swap the button texture to match the new state
		    activity.effectAtlas.l();
		    org.andengine.opengl.c.a.a.b.a(activity.effectAtlas, activity,MainActivity.effectsEnabled?"effecton.tex":"effectoff.tex", 0, 0);
		    // Saving happens after the flip, so the new state is stored; e.g. true flips to false
		    // and "effect" is saved as false.
		    SharedPreferences settings = activity.getSharedPreferences("data",Context.MODE_APPEND);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putBoolean("effect",MainActivity.effectsEnabled);
	        editor.commit();
		}
		return true;
	}
}
