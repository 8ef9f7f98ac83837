package com.ralvator.jewelsquest;

import org.andengine.b.b.c;

class SceneUpdateHandler implements c {
	
	final JewelsQuest quest;
	
	SceneUpdateHandler(JewelsQuest quest) {
		this.quest=quest;
	}

	@Override
	public void a(float secondsElapsed){
		// secondsElapsed goes straight to gameController.update. b_() is left empty.
		quest.gameController.update(secondsElapsed);
	}
	
	@Override
	public void b_() {
	}
}
