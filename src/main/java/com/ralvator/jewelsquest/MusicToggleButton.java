/*
 * Touch handler for the music sprite: each press flips MainActivity.musicEnabled, reloads
 * musicAtlas with the matching texture and saves the flag under "music" in the "data" preferences.
 * It then calls backgroundMusic.d() when music is now on, or e() when it is now off.
 */
package com.ralvator.jewelsquest;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

class MusicToggleButton extends org.andengine.c.e.e {

	final MainActivity activity;
	
	MusicToggleButton(MainActivity activity, float pX,float pY, org.andengine.opengl.c.c.b pTextureRegion,org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity=activity;
	}
	
	@Override
	public boolean a(org.andengine.d.b.a_2 pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN){
			// This tests effectsEnabled, not the music flag, so it follows the effects setting.
			if(MainActivity.effectsEnabled==true){
				MainActivity.effectSound.d();
			}
			MainActivity.musicEnabled=!MainActivity.musicEnabled;
			// swap the button texture to match the new state
		    activity.musicAtlas.l();
		    org.andengine.opengl.c.a.a.b.a(activity.musicAtlas, activity,MainActivity.musicEnabled?"musicon.tex":"musicoff.tex", 0, 0);
		    SharedPreferences settings = activity.getSharedPreferences("data",Context.MODE_APPEND);
		    SharedPreferences.Editor editor = settings.edit();
		    editor.putBoolean("music",MainActivity.musicEnabled);
	        editor.commit();
		    // Branches on the flipped value, so the call matches the state just saved.
		    if(MainActivity.musicEnabled==true){
				MainActivity.backgroundMusic.d();
			}else{
				MainActivity.backgroundMusic.e();
			}
		}
		return true;
	}

}
