/*
 * Runnable that advances quest.level by one and restarts the game controller on the new level.
 */
package com.ralvator.jewelsquest;

class NextLevelRunnable implements Runnable {
	final NextLevelCallback nextLevelCallback;

	NextLevelRunnable(NextLevelCallback nextLevelCallback) {
		this.nextLevelCallback = nextLevelCallback;
	}

	@Override
	public void run() {
		// E.g. level 999 becomes 1000, passes the test below and is reset to 1.
		nextLevelCallback.nextLevelButton.quest.level++;
		// wrap around to the first level after the last one
		if (nextLevelCallback.nextLevelButton.quest.level > 999) {
			nextLevelCallback.nextLevelButton.quest.level = 1;
		}
		nextLevelCallback.nextLevelButton.quest.gameController.restart();
	}

}
