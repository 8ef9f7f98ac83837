/*
 * Runnable that switches MainActivity between two views by mode. Mode 1 reloads level data,
 * refreshes the grid adapter, shows optionView and sets state 2; any other value shows surfaceView
 * and sets state 1.
 */
package com.ralvator.jewelsquest;

class ShowLevelListRunnable implements Runnable {
	final MainActivity activity;
	private final int mode;
	
	ShowLevelListRunnable(MainActivity activity,int mode) {
		this.activity=activity;
		this.mode=mode;
	}
	
	@Override
	public void run() {
		if(mode==1){
			// Data is loaded before notifyDataSetChanged so the grid redraws with the fresh
			// levels.
			activity.loadLevelData();
			activity.gridAdapter.notifyDataSetChanged();
			activity.surfaceView.setVisibility(android.view.View.GONE);
			activity.optionView.setVisibility(android.view.View.VISIBLE);  
			activity.state=2;
		}else{
			activity.surfaceView.setVisibility(android.view.View.VISIBLE);
			activity.optionView.setVisibility(android.view.View.GONE);
			activity.state=1;
		}
	}
}
