/*
 * Modifier listener for VibrateTask's press animation. When the single-argument a() fires, it
 * passes the game's pause scene to the board's scene.a(). The other three callbacks are empty.
 */
package com.ralvator.jewelsquest;

class VibrateCallback implements org.andengine.c.e.b {

	final VibrateTask task;
	
	VibrateCallback(VibrateTask task){
		this.task = task;
	}
	
	@Override
	public void a(org.andengine.c.e.a_2 pModifier) {
		// The pause scene is reached through the task's board, so it is set only after the
		// animation has finished.
		task.board.scene.a(task.board.game.pauseScene);
	}

	@Override
	public void a(org.andengine.c.e.a_2 pModifier, int pItemIndex) {
	}

	@Override
	public void a(org.andengine.c.e.a_2 pModifier, int pOldFrameIndex,
			int pNewFrameIndex) {
	}

	@Override
	public void b(org.andengine.c.e.a_2 pModifier, int pLoopCount,
			int pInitialLoopCount) {
	}

}
