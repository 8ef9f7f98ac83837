/*
 * Drives the board through reflection and fixed rolls to check its rules one at a time. Each test
 * starts a level, repaints the grid with fillWithoutMoves so only the planted jewels can match,
 * plants a run and checks types, gold, cracks and score after the clear. The score checks show
 * each cleared jewel scoring 10 times one more than the combo count, and the win checks show the
 * time bonus setting the stars.
 */
package com.ralvator.jewelsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.ralvator.graphics.NumberDisplay;
import com.ralvator.jewelsquest.sprite.CandySprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the board's jobs rest on: specials, cracks, stones, falls, scores, stars, levels. */
@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest extends GameTestSupport {

  @Test
  public void fiveInARowAndCrossesMakeSpecialsByTheirRoll() {
    startLevel(1);
    fillWithoutMoves();
    // Five in row 3 with the middle 7 brought up from row 4; a roll of 80 of 100 makes a coin.
    rollAlways(80);
    for (int col : new int[] {0, 1, 3, 4}) {
      setJewel(3, col, 7, 0);
    }
    setJewel(4, 2, 7, 0);
    swapAndClear(4, 2, 3, 2);
    assertEquals(7 + 28, jewels()[3][2].b());
    assertNull(jewels()[3][4]);

    // A cross at level 1 with a roll of 50 makes a line jewel where the two runs meet.
    nextMove();
    // The same cross with a roll of 50 is expected to give a line jewel, 7 + 14 = 21, where row 7
    // and column 2 meet.
    rollAlways(50);
    setJewel(7, 0, 7, 0);
    setJewel(7, 1, 7, 0);
    setJewel(8, 2, 7, 0);
    setJewel(9, 2, 7, 0);
    setJewel(7, 3, 7, 0);
    swapAndClear(7, 3, 7, 2);
    assertEquals(7 + 14, jewels()[7][2].b());
    assertNull(jewels()[7][0]);
    assertNull(jewels()[9][2]);
  }

  @Test
  public void lineAndColourJewelsClearTheirRowColumnAndColour() {
    startLevel(1);
    fillWithoutMoves();
    // A line jewel (7 + 14) in the run is expected to empty all ten cells of column 3 and all
    // eight of row 5, while (4,2), on neither, keeps its jewel.
    runToTheRight(5, 3, 7, 14);
    for (int i = 0; i < 10; i++) {
      assertNull(jewels()[i][3]);
    }
    for (int j = 0; j < 8; j++) {
      assertNull(jewels()[5][j]);
    }
    assertNotNull(jewels()[4][2]);

    nextMove();
    setJewel(0, 0, 7, 0);
    setJewel(9, 7, 7, 0);
    // A colour clear jewel (7 + 21) takes every 7 on the board, here (0,0) and (9,7), while (0,1)
    // keeps the colour 1 + 1 + 0 = 2 that fillWithoutMoves gave it.
    runToTheRight(5, 3, 7, 21);
    assertNull(jewels()[0][0]);
    assertNull(jewels()[9][7]);
    assertNotNull(jewels()[0][1]);
  }

  @Test
  public void aCoinJewelGivesBackThirtySecondsButNotBelowZero() {
    startLevel(1);
    fillWithoutMoves();
    // With 100 s gone the coin gives back 30 s, so 70, plus the 2 to 5 s the following runs let
    // pass keep elapsed between 70 and 75.
    board.elapsed = 100;
    runToTheRight(5, 3, 7, 28);
    runUntilState(3, 5000);
    run(2000);
    assertTrue(board.elapsed > 70 && board.elapsed < 75);

    run(1100);
    fillWithoutMoves();
    // From 10 s, taking 30 would give -20, so elapsed is expected to stop at 0 and only the few
    // seconds run afterwards remain.
    board.elapsed = 10;
    runToTheRight(5, 3, 7, 28);
    runUntilState(3, 5000);
    run(2000);
    assertTrue(board.elapsed < 3);
  }

  @Test
  public void locksAndIceCrackAndStonesWearDown() {
    startLevel(20);
    // Dealt again with the repeatable roll, so which locks the first cascades open is fixed.
    board.restart();
    runUntilState(3, 10000);
    run(1100);
    assertEquals(1, cracks()[4][0]);
    assertEquals(4, cracks()[3][5]);
    fillWithoutMoves();
    setJewel(7, 1, 36, 0);
    setJewel(7, 6, 37, 0);

    // A locked jewel cannot be picked.
    tapCell(2, 7);
    // A tap on a locked cell is expected to leave the board in state 3, the state it waits for
    // input in.
    assertEquals(3, board.state);
    tapCell(2, 7);
    assertEquals(3, board.state);
    tapCell(1, 7);

    // The lock at (4,0) takes the hit: it opens, its jewel stays and keeps its gold.
    int before = score();
    runToTheRight(4, 0, 7, 0);
    assertEquals(0, cracks()[4][0]);
    assertNotNull(jewels()[4][0]);
    assertEquals(1, layers()[4][0]);
    assertNull(jewels()[4][1]);
    // Two jewels are cleared at 10 × (combo 1 + 1) = 20 each, and the opened lock is expected to
    // add 35 more.
    assertEquals(before + 35 + 2 * 20, score());

    // Ice at level 4 drops to 3.
    nextMove();
    runToTheRight(3, 4, 7, 0);
    assertEquals(3, cracks()[3][5]);
    assertNotNull(jewels()[3][5]);

    // A match beside a stone wears it one step; at 36 the stone breaks.
    nextMove();
    setJewel(7, 1, 36, 0);
    setJewel(7, 6, 37, 0);
    CandySprite stone = jewels()[7][6];
    // The run at (8,5), (8,6) and (8,7) sits under the stone at (7,6), which goes from 37 to 36
    // and stays the same sprite.
    runToTheRight(8, 5, 7, 0);
    assertSame(stone, jewels()[7][6]);
    assertEquals(36, stone.b());
    nextMove();
    setJewel(7, 1, 36, 0);
    // The run under (7,1) hits a stone already at 36, so its cell is expected to empty with type
    // 0.
    runToTheRight(8, 0, 7, 0);
    assertNull(jewels()[7][1]);
    assertEquals(0, types()[7][1]);
  }

  @Test
  public void fallingJewelsMakeACascadeThatScoresAHigherCombo() {
    startLevel(1);
    fillWithoutMoves();
    // Row 9: 5 5 7 5 with 7 7 above columns 1 and 2. Swapping (9,2) and (9,3) clears the 5s;
    // the 7s fall into row 9 beside the 7 that moved to (9,3).
    setJewel(9, 0, 5, 0);
    setJewel(9, 1, 5, 0);
    setJewel(9, 2, 7, 0);
    setJewel(9, 3, 5, 0);
    setJewel(8, 1, 7, 0);
    setJewel(8, 2, 7, 0);
    CandySprite falling = jewels()[8][0];
    int before = score();
    swapAndClear(9, 3, 9, 2);
    // The three 5s score 3 × 10 × 2 = 60 at combo 1.
    assertEquals(before + 3 * 10 * 2, score());
    assertEquals(1, board.comboCount);
    run(16);
    // The two 7s from row 8 fall beside the 7 at (9,3) and clear in turn; (8,0) drops into (9,0)
    // at y 101 + 9 × 56 = 605.
    runUntilState(5, 3000);
    assertSame(falling, jewels()[9][0]);
    assertEquals(101 + 9 * 56, falling.n(), 0.01);
    assertNull(jewels()[9][1]);
    assertNull(jewels()[9][3]);
    assertEquals(2, board.comboCount);
    // The second clear comes at combo 2, so 3 × 10 × 3 = 90 on top of the first 60.
    assertEquals(before + 60 + 3 * 10 * 3, score());
  }

  /** Wins at once with no gold left after `elapsed` seconds and waits for the stars. */
  private void winAfter(float elapsed) {
    // No arguments clears all gold, the condition the win checks for.
    goldOnlyAt();
    try {
      // score is private, so reflection zeroes it, leaving the total the time bonus alone; the
      // display is zeroed to match.
      java.lang.reflect.Field f = GameBoard.class.getDeclaredField("score");
      f.setAccessible(true);
      f.setInt(board, 0);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    ((NumberDisplay) field("scoreText")).setValue(0);
    board.elapsed = elapsed;
    // Forcing state 9 with no gold left is expected to lead to state 12 and then -1, after which
    // the panel's count needs time to finish.
    board.state = 9;
    runUntilState(12, 3000);
    runUntilState(-1, 10000);
    run(2000);
  }

  @Test
  public void starsFollowTheTotalAndOnlyABetterResultIsSaved() {
    SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("data", 0);
    prefs.edit().putInt("best1", 99999).putInt("toplevel", 5).commit();
    startLevel(1);
    winAfter(0);
    // At 0 s the bonus is 30000 and at 40 s 26000, so 100 points per second; 30000 earns three
    // stars and 26000 two.
    assertEquals(30000, quest.scoreDisplay.getValue());
    assertEquals(3, board.starRating);
    assertTrue(quest.starSprite3.c_());
    // The saved best of 99999 and top level of 5 are above this game's 30000 and level 2, so
    // neither is overwritten.
    assertEquals(99999, prefs.getInt("best1", 0));
    assertEquals(5, prefs.getInt("toplevel", 0));

    board.restart();
    runUntilState(3, 10000);
    winAfter(40);
    assertEquals(26000, quest.scoreDisplay.getValue());
    assertEquals(2, board.starRating);

    prefs.edit().putInt("best1", 100).commit();
    board.restart();
    runUntilState(3, 10000);
    // 40.01 s leaves the total just under 26000, so one star, and it now beats the saved best of
    // 100 and replaces it.
    winAfter(40.01f);
    assertEquals(1, board.starRating);
    assertEquals(quest.scoreDisplay.getValue(), prefs.getInt("best1", 0));
    assertTrue(quest.starSprite1.c_());
  }

  @Test
  public void everyLevelFileLoadsWithGoldAndValidMarks() {
    launchLevel(1);
    for (int n = 1; n <= 30; n++) {
      quest.loadLevel(n);
      int[][] gold = quest.getLevelGrid(n);
      int[][] marks = quest.getSavedGrid(n);
      int cells = 0;
      for (int i = 0; i < 10; i++) {
        for (int j = 0; j < 8; j++) {
          // A gold value of -1 marks a hole; playable cells hold 1 to 5 layers.
          assertTrue(gold[i][j] == -1 || gold[i][j] >= 1 && gold[i][j] <= 5);
          assertTrue(marks[i][j] >= 0 && marks[i][j] <= 11);
          // Marks may sit only on cells that have gold.
          assertTrue(marks[i][j] == 0 || gold[i][j] > 0);
          cells += gold[i][j] > 0 ? 1 : 0;
        }
      }
      // Level 1 must be gold on all 10 × 8 = 80 cells; every other level needs at least 40.
      assertTrue("level " + n, n == 1 ? cells == 80 : cells >= 40);
    }
    quest.loadLevel(20);
    assertEquals(-1, quest.getLevelGrid(20)[9][3]);
  }

  @Test
  public void numberDisplayShowsTheDigitsOfItsValue() {
    launchLevel(1);
    NumberDisplay display = quest.scoreDisplay;
    org.andengine.c.e.a_2[] digits = read(display, NumberDisplay.class, "digits");
    display.setValue(4071);
    assertEquals(4071, display.getValue());
    // 4071 has four digits, so slots 0 and 1 are expected hidden and slots 2 to 5 shown.
    assertTrue(!digits[0].c_() && !digits[1].c_() && digits[2].c_() && digits[5].c_());
    int[] tiles = new int[4];
    for (int i = 0; i < 4; i++) {
      tiles[i] = read(digits[i + 2], org.andengine.c.e.e.class, "mTileIndex");
    }
    assertEquals("[4, 0, 7, 1]", java.util.Arrays.toString(tiles));
    // Two slots skipped: the digits start one slot (21 px) right of the offset, centred.
    assertEquals(digits[3].d_() - 21, digits[2].d_(), 0.01);
    assertEquals(72 + 21, digits[2].d_(), 0.01);

    display.setValue(1000000);
    // Both 1000000 and -5 read back as 0, and a zero is expected to show only the last slot.
    assertEquals(0, display.getValue());
    assertTrue(!digits[4].c_() && digits[5].c_());
    display.setValue(-5);
    assertEquals(0, display.getValue());
  }
}
