/*
 * Scene callback that shuffles the jewels, hands the scene to board.scene.b(), and then sets the
 * board state to 2.
 */
package com.ralvator.jewelsquest;

import org.andengine.b.b.b.a;

class LoadCallback implements a {

    final GameBoard board;
    
    LoadCallback(GameBoard board) {
		this.board = board;
	}
    
    @Override
    public void a(org.andengine.b.b.b.b pScene) {
		board.shuffleJewels();
		board.scene.b(pScene);
		board.state = 2;
    }
}
