/*
 * Callback whose single-argument method builds a plain-text ACTION_SEND intent inviting a friend
 * and starts a chooser titled with the activity's title; the other three methods are empty.
 */
package com.ralvator.jewelsquest;

import android.content.Intent;
import org.andengine.c.e.a_2;
import org.andengine.c.e.b;

class InviteFriendCallback implements b {

	final InviteFriendButton inviteButton;

	InviteFriendCallback(InviteFriendButton inviteButton) {
		this.inviteButton = inviteButton;
	}

	@Override
	public void a(a_2 arg0) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// The MIME type is needed for ACTION_SEND to resolve to apps that accept text.
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TITLE, "Share Via");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Play With Me");
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"I find a great awesome game:Jewels Quest.Come play with me.\nhttps://play.google.com/store/apps/details?id=com.example.jewelsquest");
		// createChooser makes the system list every matching app instead of going straight to a
		// saved default.
		inviteButton.activity.startActivity(Intent.createChooser(sendIntent,
				inviteButton.activity.getTitle()));
	}

	@Override
	public void a(a_2 pModifier, int pItemIndex) {
	}

	@Override
	public void a(a_2 pModifier, int pOldFrameIndex, int pNewFrameIndex) {
	}

	@Override
	public void b(a_2 pModifier, int pLoopCount, int pInitialLoopCount) {
	}
}
