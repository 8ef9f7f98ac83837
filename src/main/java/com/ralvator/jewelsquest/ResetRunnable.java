package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.sprite.EffectSprite;

class ResetRunnable implements Runnable {
	final GameBoard scene;
	private final EffectSprite levelData;
	ResetRunnable(GameBoard scene,EffectSprite levelData) {
		this.scene=scene;
		this.levelData=levelData;
	}
	
	@Override
	public void run() {
		levelData.p();
		levelData.a(false);	
	}

}
