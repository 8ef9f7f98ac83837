package com.ralvator.jewelsquest;

class ScenePauseRunnable implements Runnable  {
	
	final JewelsQuest quest;
	
	ScenePauseRunnable(JewelsQuest quest) {
		super();
		this.quest=quest;
	}
	
	@Override
	public void run() {
		// Despite the class name, this only resumes the board by calling gameController.onResume().
		quest.gameController.onResume();
	}
}
