/*
 * Button sprite that acts on selection only while board.scene.b() is false. It then plays the
 * effect sound, marks the board paused, pauses background music, starts a short frame animation
 * and sends the paused message.
 */
package com.ralvator.jewelsquest;

import com.ralvator.graphics.ButtonSprite;

class VibrateTask extends ButtonSprite {

    final GameBoard board;

    VibrateTask(GameBoard board, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.board = board;
    }

    @Override
    public void onSelected() {
        if (!board.scene.b()) {
            if (JewelsQuest.soundEnabled) {
                MainActivity.effectSound.d();
            }
            board.paused = true;
            if (MainActivity.musicEnabled) {
                // Music is paused only when it is enabled and a track exists, so a null
                // backgroundMusic is skipped rather than dereferenced.
                if (MainActivity.backgroundMusic != null) {
                    MainActivity.backgroundMusic.e();
                }
            }
            // Short press animation; the callback switches to the menu scene when it ends.
            a(
            		new long[]{50,50,50},
            		new int[]{0,1,0},
            		0,
            		new VibrateCallback(this));
            // This runs right after the animation starts, not when it ends, so the message goes
            // out before VibrateCallback changes the scene.
            board.game.sendPausedMessage();
        }
    }
}
