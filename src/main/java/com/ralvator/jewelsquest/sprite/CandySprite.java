/*
 * Animated jewel that also carries the board's bookkeeping for it: its type, a movement state, its
 * row and column and an active flag. All are plain stored values, so callers must keep them in
 * step with the board grids.
 */
package com.ralvator.jewelsquest.sprite;

import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;
import org.andengine.opengl.d.e;

/**
 * A jewel. Types 1-7 are the plain colours, 8-14 blast, 15-21 line, 22-28 colour clear, 29-35
 * coin and 36 and up stone; the tile shown is type - 1 of the 7 x 6 jewel sheet.
 */
public class CandySprite extends a_2 {

	public static final int DEFAULT_STATE = 0;
	public static final int STATE_MOVING = 1;

	private int type;
	private int state = DEFAULT_STATE;
	private int row;
	private int column;
	private boolean active;

	public CandySprite(float pX, float pY, float pWidth, float pHeight, c pTextureRegion,
			e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * Keeps the full type, special offset included, so b() returns it, and passes type - 1 to d:
	 * type 35 (colour 7 plus 28) gives 34.
	 */
	public void a(int type) {
		this.type = type;
		d(type - 1);
	}

	public int b() {
		return type;
	}

	public void b(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void setCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public void a(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}
}
