/*
 * Runnable that calls gameController.restart() on the quest reached through its RetryCallback and
 * that callback's button.
 */
package com.ralvator.jewelsquest;

class RetryRunnable implements Runnable {
	final RetryCallback retryCallback;

	RetryRunnable(RetryCallback retryCallback) {
		this.retryCallback = retryCallback;
	}

	@Override
	public void run() {
		// Restarts the board without changing level.
		retryCallback.retryButton.quest.gameController.restart();
	}

}
