/*
 * Click listener that ends the activity held by an ExitDialog, whichever view was clicked.
 */
package com.ralvator.jewelsquest;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	
	final ExitDialog dialog;
	
	DialogCloseListener(ExitDialog dialog) {
		this.dialog=dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.activity.finish();
	}
}
