/*
 * Runnable that creates and shows a new ExitDialog with the customdialog style each time it runs.
 */
package com.ralvator.jewelsquest;

class ShowDialogRunnable implements Runnable {
	final MainActivity activity;
	
	ShowDialogRunnable(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void run() {
		new ExitDialog(activity,R.style.customdialog).show();
	}
}
