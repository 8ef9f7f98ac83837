/*
 * Thread whose run sets the quest's loadingImage view to GONE, removing it from the layout.
 */
package com.ralvator.jewelsquest;

class HideLoadingThread extends Thread {
	
	final JewelsQuest quest;
	
	HideLoadingThread(JewelsQuest quest) {
		super();
		this.quest=quest;
	}
	
	@Override
	public void run() {
		quest.findViewById(R.id.loadingImage).setVisibility(
				android.view.View.GONE);
	}
}
