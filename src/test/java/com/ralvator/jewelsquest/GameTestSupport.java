/*
 * Shared harness for the game tests: it launches the menu and then the game activity, waits on the
 * board's state field in frame-sized steps, and turns cell positions into touches on the surface.
 * It also reaches into GameBoard's private fields by reflection to read and plant jewel types,
 * sprites, gold and cracks, and swaps in a fixed random roll so later deals repeat. Helpers that
 * plant jewels expect the grid and the sprite of a cell to be updated together.
 */
package com.ralvator.jewelsquest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.ralvator.jewelsquest.sprite.CandySprite;
import java.lang.reflect.Field;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts a level in JewelsQuest under Robolectric and reaches into its board for the tests. */
abstract class GameTestSupport {

  JewelsQuest quest;
  GameBoard board;
  ActivityController<JewelsQuest> controller;

  static void run(long ms) {
    // Every frame, timer and animation runs off the main looper, so this is how the tests let time
    // pass.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  /** Starts the menu, as the program does first, and from it the level without waiting. */
  void launchLevel(int level) {
    Robolectric.buildActivity(MainActivity.class).setup();
    controller = Robolectric.buildActivity(JewelsQuest.class, new Intent().putExtra("level", level)).setup();
    quest = controller.get();
    // board is the activity's gameController; the other helpers read and write its fields.
    board = quest.gameController;
  }

  /**
   * Starts the level, lets the board drop in and waits a second idle, which ends its combo; from
   * then on the board deals repeatably.
   */
  void startLevel(int level) {
    launchLevel(level);
    runUntilState(3, 10000);
    run(1100);
    // The board's generator is replaced only after the drop-in, so the first deal is still random
    // and only later rolls repeat.
    rollAlways(50);
  }

  void runUntilState(int state, long maxMs) {
    // Polls in 16 ms steps, about one frame; reaching maxMs ends the wait silently, so callers
    // must check the state themselves afterwards.
    for (long t = 0; t < maxMs && board.state != state; t += 16) {
      run(16);
    }
  }

  /** A touch in camera units (480 wide, screenHeight high) on an activity's RenderSurfaceView. */
  static void touch(Activity activity, int surfaceId, int action, float x, float y) {
    View view = activity.findViewById(surfaceId);
    // Camera units are scaled to the view's pixels, for example x 240 on a view of twice the
    // camera width becomes 480.
    float sx = view.getWidth() / (float) MainActivity.screenWidth;
    float sy = view.getHeight() / (float) MainActivity.screenHeight;
    long now = SystemClock.uptimeMillis();
    MotionEvent ev = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
    view.dispatchTouchEvent(ev);
    ev.recycle();
  }

  /** Taps and lets the button's press animation (150 ms) finish. */
  static void tap(Activity activity, int surfaceId, float x, float y) {
    touch(activity, surfaceId, MotionEvent.ACTION_DOWN, x, y);
    touch(activity, surfaceId, MotionEvent.ACTION_UP, x, y);
    // The 200 ms covers the 150 ms press animation with room to spare.
    run(200);
  }

  void touch(int action, float x, float y) {
    touch(quest, R.id.andengine_surface, action, x, y);
  }

  void tap(float x, float y) {
    tap(quest, R.id.andengine_surface, x, y);
  }

  void tapCell(int row, int col) {
    // Touches the cell's centre, x = 18 + col × 56 + 28 and y = 100 + row × 56 + 28, with no time
    // run, so the board's response is read at once.
    touch(MotionEvent.ACTION_DOWN, 18 + col * 56 + 28, 100 + row * 56 + 28);
    touch(MotionEvent.ACTION_UP, 18 + col * 56 + 28, 100 + row * 56 + 28);
  }

  /** Taps the jewel, then its neighbour, and runs until the match is cleared, before the refill. */
  void swapAndClear(int row, int col, int row2, int col2) {
    tapCell(row, col);
    tapCell(row2, col2);
    runUntilState(5, 2000);
  }

  /** (row, col) and (row, col + 1) get the colour; the cell above (row, col + 2) brings the third. */
  void runToTheRight(int row, int col, int colour, int special) {
    setJewel(row, col, colour, special);
    setJewel(row, col + 1, colour, 0);
    // For row 5 and column 3 this plants (5,3), (5,4) and (4,5), then swaps (4,5) down into (5,5);
    // row must be at least 1 and col at most 5.
    setJewel(row - 1, col + 2, colour, 0);
    swapAndClear(row - 1, col + 2, row, col + 2);
  }

  void nextMove() {
    // Waits for input, lets 1100 ms pass so the combo ends, then repaints the grid so no leftover
    // match can fire.
    runUntilState(3, 5000);
    run(1100);
    fillWithoutMoves();
  }

  /** Makes the board's dealing repeatable and fixes its 0..99 roll for special jewels. */
  void rollAlways(final int roll) {
    try {
      Field f = GameBoard.class.getDeclaredField("random");
      f.setAccessible(true);
      // Seed 7 makes every other roll repeat from run to run.
      f.set(board, new java.util.Random(7) {
        @Override
        public int nextInt(int bound) {
          // Only calls with a bound of 100 get the fixed roll, so it must be within 0 to 99.
          return bound == 100 ? roll : super.nextInt(bound);
        }
      });
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @SuppressWarnings("unchecked")
  static <T> T read(Object owner, Class<?> type, String name) {
    try {
      // The field is looked up on the class given, which must be the one that declares it;
      // reflection failures become AssertionError so the test fails, and a wrong T fails with a
      // cast error at the caller.
      Field f = type.getDeclaredField(name);
      f.setAccessible(true);
      return (T) f.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  <T> T field(String name) {
    return read(board, GameBoard.class, name);
  }

  /** The overlay scene shown over the board, or null. */
  Object childScene() {
    // Reads mChildScene as declared on org.andengine.c.c.e; it is null while no overlay is shown.
    return read(board.scene, org.andengine.c.c.e.class, "mChildScene");
  }

  /**
   * These return the board's own arrays, so writes through them change the live board.
   */
  int[][] types() { return field("jewelTypes"); }
  CandySprite[][] jewels() { return field("jewels"); }
  int[][] layers() { return field("blockerCounts"); }
  int[][] cracks() { return field("crackLevels"); }
  int score() { return (Integer) field("score"); }

  /** Gives cell (row, col) the colour 1..7 with the sprite type of that colour plus special (0, 7, 14, 21, 28). */
  void setJewel(int row, int col, int colour, int special) {
    // The type grid holds the bare colour and the sprite gets colour plus special, so both must
    // change together to keep the board's matching and its sprites in step.
    types()[row][col] = colour;
    jewels()[row][col].a(colour + special);
  }

  /** Fills the board with alternating colours 1..4 that hold no match and no move. */
  void fillWithoutMoves() {
    for (int i = 0; i < 10; i++) {
      for (int j = 0; j < 8; j++) {
        // Holes hold no sprite and are skipped.
        if (jewels()[i][j] != null) {
          // Even rows read 1 2 1 2 and odd rows 3 4 3 4, so no neighbours match and any one swap
          // leaves at most two alike in a line.
          setJewel(i, j, 1 + (j % 2) + 2 * (i % 2), 0);
        }
      }
    }
  }

  /** Puts one gold layer back on every cell; the board's first cascades may have cleared some. */
  void goldEverywhere() {
    for (int[] row : layers()) {
      // Overwrites every cell, holes included, which suits level 1, whose 80 cells are all gold.
      java.util.Arrays.fill(row, 1);
    }
  }

  /** Leaves gold only where the cells are listed as {row, col} pairs. */
  void goldOnlyAt(int[]... cells) {
    for (int[] row : layers()) {
      // Clears every cell first, so only the listed cells keep gold.
      java.util.Arrays.fill(row, 0);
    }
    for (int[] c : cells) {
      layers()[c[0]][c[1]] = 1;
    }
  }
}
