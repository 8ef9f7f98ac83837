/*
 * View click handler that calls effectSound.d() when effects are enabled, then calls
 * activity.exitToMenu().
 */
package com.ralvator.jewelsquest;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	PlayClickListener(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		if(MainActivity.effectsEnabled){
			MainActivity.effectSound.d();
		}
		activity.exitToMenu();
	}
}
