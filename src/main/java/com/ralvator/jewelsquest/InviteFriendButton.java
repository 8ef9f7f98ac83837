/*
 * Menu sprite that, when onSelected fires, calls a(...) with the same three-step arrays the other
 * buttons use and an InviteFriendCallback, which opens a share chooser.
 */
package com.ralvator.jewelsquest;

import com.ralvator.graphics.ButtonSprite;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

class InviteFriendButton extends ButtonSprite {

	final MainActivity activity;

	InviteFriendButton(MainActivity activity, float pX, float pY,
			c pTextureRegion, e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public void onSelected() {
		// effectSound.d() is called only while effects are enabled.
		if (MainActivity.effectsEnabled) {
			MainActivity.effectSound.d();
		}
		long[] pattern = {50,50,50};
		int[] amplitudes={0,1,0};
		a(pattern, amplitudes, 0, new InviteFriendCallback(this));
	}
}
