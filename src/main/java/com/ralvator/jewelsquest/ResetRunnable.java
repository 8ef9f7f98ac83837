package com.ralvator.jewelsquest;

import com.ralvator.jewelsquest.board.BoardItem;

class ResetRunnable implements Runnable {
	final GameBoard scene;
	private final BoardItem levelData;
	ResetRunnable(GameBoard scene,BoardItem levelData) {
		this.scene=scene;
		this.levelData=levelData;
	}
	
	@Override
	public void run() {
		levelData.p();
		levelData.a(false);	
	}

}
