/*
 * Runnable that builds a plain-text share message from the quest's current score and level and
 * opens a chooser for it.
 */
package com.ralvator.jewelsquest;

import android.content.Intent;

class ShareScoreRunnable implements Runnable  {
	final ShareScoreCallback shareCallback;
	
	ShareScoreRunnable(ShareScoreCallback shareCallback) {
		this.shareCallback=shareCallback;
	}
	
	@Override
	public void run() {
		// Values are read when run executes, not when the button was pressed; e.g. a score of 1200
		// on level 7 gives a message naming 1200 and level 7.
		String bodyText = "I get a very high score with "+shareCallback.shareButton.quest.scoreDisplay.getValue()+" ponits in level "+shareCallback.shareButton.quest.level+
				".Try to beat me! \nhttps://play.google.com/store/apps/details?id=com.example.jewelsquest";
       
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TITLE, "Share Via");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try to beat me");
        sendIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
        shareCallback.shareButton.quest.startActivity(Intent.createChooser(sendIntent, shareCallback.shareButton.quest.getTitle()));
	}

}
