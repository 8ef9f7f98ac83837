package com.ralvator.jewelsquest;

import org.andengine.c.c_2;

class ResultStateListener implements org.andengine.c.a.h {

    final GameBoard board;
	
	private final boolean forward;
	
	ResultStateListener(GameBoard board, boolean forward){
		this.board = board;
		this.forward = forward;
	}
	
	// The untyped a() forwards to the typed b(), and the untyped b() to the typed a().
	@Override
	public void a(org.andengine.f.i.e pAnimatedSprite, Object pPlayable) {
		b(pAnimatedSprite, (c_2) pPlayable);
	}

	public void a(org.andengine.f.i.e pAnimatedSprite, c_2 pPlayable) {
	}

	@Override
	public void b(org.andengine.f.i.e pAnimatedSprite, Object pPlayable) {
		a(pAnimatedSprite, (c_2) pPlayable);
	}

	/**
	 * The grid is swapped in both branches. forward then selects state 7, or state 3 with the
	 * selection cleared.
	 */
	public void b(org.andengine.f.i.e pAnimatedSprite, c_2 pPlayable) {
		board.swapGrid();
    	if(forward){
    		board.state = 7;
    	} else {
    		
    		// Reset the selection and the combo count.
            board.selectedJewel = null;
            board.targetJewel = null;
            board.comboCount = 0;

            board.state = 3;
    	}
    }
}
