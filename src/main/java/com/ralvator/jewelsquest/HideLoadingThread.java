package com.ralvator.jewelsquest;

import android.widget.ImageView;

class HideLoadingThread extends Thread {
	
	final JewelsQuest quest;
	
	HideLoadingThread(JewelsQuest quest) {
		super();
		this.quest=quest;
	}
	
	@Override
	public void run() {
		((ImageView)quest.findViewById(R.id.loadingImage)).setVisibility(
				android.view.View.GONE);
	}
}
