/*
 * Grid click handler that starts JewelsQuest for the tapped level when that level is unlocked.
 */
package com.ralvator.jewelsquest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LevelSelectListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;

	LevelSelectListener(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// only unlocked levels can be started
		if(position<activity.topLevel){
			if(MainActivity.effectsEnabled){
				MainActivity.effectSound.d();
			}
		    Intent intent=new Intent();
            // Positions are zero-based and levels one-based, so tapping position 0 sends level 1.
            intent.putExtra("level",position+1);
		    intent.setClass(activity.getApplicationContext(), JewelsQuest.class);
		    intent.putExtra("arcade", false);
		    activity.startActivity(intent);
		}
    }
}
