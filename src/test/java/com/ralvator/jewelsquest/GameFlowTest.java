/*
 * Checks the game activity end to end through the same inputs a player uses: touches on the
 * surface, the back key and frame time advanced on the main looper. Each test starts a level with
 * GameTestSupport, plants a board state, drives it and then reads the board's fields, the overlay
 * scene, the saved preferences and the intents it started.
 */
package com.ralvator.jewelsquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.ralvator.graphics.NumberDisplay;
import com.ralvator.graphics.TimedSprite;
import com.ralvator.jewelsquest.sprite.CandySprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game activity's jobs, each driven through its touches, keys and frame loop. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest extends GameTestSupport {

  private void backKey() {
    // Calls onKeyDown directly rather than dispatching a key event, then lets 100 ms pass for the
    // board to react.
    quest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    run(100);
  }

  /**
   * Row 0 reads 5 5 7 5 on a board without moves, so swapping (0,2) and (0,3) makes 5 5 5. The
   * refill deals colours 1 to 6 only, so the 7 it moves to (0,3) is never matched.
   */
  private void oneMoveInRowZero() {
    fillWithoutMoves();
    setJewel(0, 0, 5, 0);
    setJewel(0, 1, 5, 0);
    setJewel(0, 2, 7, 0);
    setJewel(0, 3, 5, 0);
  }

  /** Plays level 1 to its win with one match that clears the last gold. */
  private void winLevelOne() {
    startLevel(1);
    oneMoveInRowZero();
    // Gold stays only under the three cells the match clears, so the single swap leaves no gold
    // and ends the level.
    goldOnlyAt(new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
    tapCell(0, 3);
    tapCell(0, 2);
    // State 12 comes first after the clear and -1 once the win panel is up; the last three seconds
    // let its count finish.
    runUntilState(12, 5000);
    runUntilState(-1, 10000);
    run(3000);
  }

  @Test
  public void theLevelLoadsDropsInAndTheClockRuns() {
    // The best score is written before the launch, so highScoreText shows it read back from
    // preferences.
    RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putInt("best20", 1234).commit();
    launchLevel(20);
    // levels20.odx: gold 1..3 with a hole at rows 6-9, columns 3-4; locks, ice and two stones.
    assertEquals(2, layers()[0][3]);
    assertEquals(3, layers()[9][0]);
    assertEquals(-1, layers()[6][3]);
    assertEquals(-1, types()[9][4]);
    assertEquals(2, cracks()[0][3]);
    assertEquals(1, cracks()[2][0]);
    assertEquals(4, cracks()[3][2]);
    assertEquals(36, types()[7][1]);
    assertEquals(0, cracks()[7][1]);
    // The jewels wait a screen above the board and drop in column by column.
    assertTrue(jewels()[0][7].n() < 0);
    run(150);
    // After 150 ms column 0 is already lower than column 7, so the columns start falling from the
    // left.
    assertTrue(jewels()[0][0].n() > jewels()[0][7].n());
    runUntilState(3, 10000);
    // Row 0 settles at y 101, the board's top.
    assertEquals(101, jewels()[0][7].n(), 0.01);
    assertEquals(20, ((NumberDisplay) field("levelText")).getValue());
    // The score display may still be counting up, so it may lag the score but never lead it.
    assertTrue(((NumberDisplay) field("scoreText")).getValue() <= score());
    assertEquals(1234, ((NumberDisplay) field("highScoreText")).getValue());

    fillWithoutMoves();
    float start = board.elapsed;
    run(3000);
    assertEquals(start + 3, board.elapsed, 0.05);
    TimedSprite bar = field("timeBar");
    // Expects bar.m() to be 382 × the share of the 300 s left, for example 382 × 297 / 300 ≈ 378.2
    // at 3 s.
    assertEquals(382 * (300 - board.elapsed) / 300f, bar.m(), 0.5);
  }

  @Test
  public void aMatchingSwapClearsScoresTakesGoldAndRefills() {
    startLevel(1);
    oneMoveInRowZero();
    goldEverywhere();
    int before = score();
    tapCell(0, 3);
    tapCell(0, 2);
    runUntilState(3, 5000);
    assertEquals(0, layers()[0][0]);
    assertEquals(0, layers()[0][1]);
    assertEquals(0, layers()[0][2]);
    // (0,3) now holds the moved 7, which does not match, so its gold layer stays.
    assertEquals(1, layers()[0][3]);
    assertTrue(score() >= before + 60);
    for (int[] row : types()) {
      for (int t : row) {
        // A plain three-in-a-row makes no special, so after the refill every type is a colour from
        // 1 to 7.
        assertTrue(t >= 1 && t <= 7);
      }
    }
  }

  @Test
  public void aDragWithoutAMatchSwapsBack() {
    startLevel(1);
    fillWithoutMoves();
    int before = score();
    CandySprite left = jewels()[4][2];
    CandySprite right = jewels()[4][3];
    // Centre of cell (4,3): x = 18 + 3 × 56 + 28 = 214 and y = 100 + 4 × 56 + 28 = 352.
    float x = 18 + 3 * 56 + 28;
    float y = 100 + 4 * 56 + 28;
    touch(MotionEvent.ACTION_DOWN, x, y);
    // A 30 px drag left is taken as a swap with (4,2); state 4 is expected while the swap plays.
    touch(MotionEvent.ACTION_MOVE, x - 30, y);
    assertEquals(4, board.state);
    runUntilState(3, 3000);
    assertSame(left, jewels()[4][2]);
    assertSame(right, jewels()[4][3]);
    // The jewel is back in column 2, at x 18 + 2 × 56 + 1 = 131.
    assertEquals(18 + 2 * 56 + 1, left.d_(), 0.01);
    assertEquals(before, score());
  }

  @Test
  public void fourInARowMakesABlastJewelThatClearsItsNeighboursAndShakes() {
    startLevel(1);
    fillWithoutMoves();
    goldEverywhere();
    // Row 5 reads 7 7 3 7 with a 7 below the 3: moving it up makes four in a row.
    setJewel(5, 0, 7, 0);
    setJewel(5, 1, 7, 0);
    setJewel(5, 3, 7, 0);
    setJewel(6, 2, 7, 0);
    swapAndClear(6, 2, 5, 2);
    // Four in a row leaves a blast jewel, 7 + 7 = 14, at (5,2) and clears the gold of the cells it
    // took.
    assertEquals(7 + 7, jewels()[5][2].b());
    assertNull(jewels()[5][0]);
    assertNull(jewels()[5][3]);
    assertEquals(0, layers()[5][1]);

    // A blast jewel in a match clears the eight cells around it, and the camera shakes.
    nextMove();
    runToTheRight(2, 3, 7, 7);
    // The blast at (2,3) empties its ring of neighbours, and (2,5), where the third 7 arrived,
    // goes with the match.
    for (int[] c : new int[][] {{1, 2}, {1, 3}, {1, 4}, {2, 2}, {2, 3}, {2, 5}, {3, 2}, {3, 3}, {3, 4}}) {
      assertNull(jewels()[c[0]][c[1]]);
    }
    assertNotNull(jewels()[0][3]);
    assertNotNull(jewels()[2][6]);
    run(100);
    // Expects gameEngineScene.i() to leave 360 while the shake runs and be back at 360 by state 3.
    assertNotEquals(360, quest.gameEngineScene.i(), 0.001);
    runUntilState(3, 5000);
    assertEquals(360, quest.gameEngineScene.i(), 0.001);
  }

  @Test
  public void noMoveLeftFlashesTheBoardAndDealsAgain() {
    startLevel(1);
    fillWithoutMoves();
    board.state = 9;
    run(100);
    // With no move on the board, state 9 is expected to pass to -1 within 100 ms.
    assertEquals(-1, board.state);
    run(1000);
    // A second on, row 9's jewel has dropped below its cell at y 605 as the board empties.
    assertTrue(jewels()[9][0].n() > 101 + 9 * 56);
    int[][] before = new int[10][];
    for (int i = 0; i < 10; i++) {
      before[i] = types()[i].clone();
    }
    run(1000);
    runUntilState(3, 5000);
    // The new deal is expected to differ from the old grid and to settle with row 9 back at y 605.
    assertFalse(java.util.Arrays.deepEquals(before, types()));
    assertEquals(101 + 9 * 56, jewels()[9][0].n(), 0.01);
  }

  @Test
  public void winningCountsTheTimeBonusSavesAndOffersTheNextLevel() {
    winLevelOne();
    assertSame(quest.hudScene, childScene());
    int total = quest.scoreDisplay.getValue();
    assertTrue(total > 29000);
    android.content.SharedPreferences prefs = quest.getSharedPreferences("data", 0);
    // Winning level 1 unlocks level 2 and saves the total as the first best for level 1.
    assertEquals(2, prefs.getInt("toplevel", 0));
    assertEquals(total, prefs.getInt("best1", 0));
    assertEquals(total >= 30000 ? 3 : 2, board.starRating);
    assertTrue(quest.starSprite2.c_());
    assertEquals(board.starRating == 3, quest.starSprite3.c_());
    assertTrue(quest.nextButton.c_() && quest.resetButton.c_() && quest.backButton.c_() && quest.shareButton.c_());

    // Share button: the chooser's inner intent carries the total and the level in its text.
    tap(240, 534);
    run(100);
    Intent chooser = shadowOf(quest).getNextStartedActivity();
    String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text.contains(total + " ponits in level 1"));

    // Next button: level 2 is expected to load with no overlay scene left.
    tap(326, 540);
    run(100);
    assertEquals(2, quest.level);
    assertFalse(board.scene.b());
    assertEquals(2, ((NumberDisplay) field("levelText")).getValue());
  }

  @Test
  public void timeUpShowsTheLosePanelWithRetryAndBack() {
    startLevel(1);
    CandySprite picked = jewels()[4][2];
    tapCell(4, 2);
    // With 0.01 s left, the clock runs out within the next frames.
    board.elapsed = 299.99f;
    runUntilState(-1, 3000);
    assertSame(quest.loseScene, childScene());
    // Retry restarts the level with its clock near zero.
    tap(124, 440);
    assertFalse(board.scene.b());
    runUntilState(3, 5000);
    assertTrue(board.elapsed < 5);
    // The selection made before time ran out is gone: a tap beside that sprite, wherever the new
    // deal put it, selects and does not swap.
    int row = picked.getRow();
    int col = picked.getColumn() < 7 ? picked.getColumn() + 1 : picked.getColumn() - 1;
    tapCell(row, col);
    assertEquals(3, board.state);
    assertSame(jewels()[row][col], board.selectedJewel);

    board.elapsed = 299.99f;
    runUntilState(-1, 3000);
    // The back button on the lose panel is expected to finish the activity.
    tap(308, 440);
    assertTrue(quest.isFinishing());
  }

  @Test
  public void pauseShowsThePanelResumeGoesOnAndMenuLeaves() {
    startLevel(1);
    // The pause button at the top right freezes the clock, so a second of frames leaves elapsed
    // unchanged.
    tap(442, 40);
    assertTrue(board.paused);
    assertSame(quest.pauseScene, childScene());
    float elapsed = board.elapsed;
    run(1000);
    assertEquals(elapsed, board.elapsed, 0.001);

    // Resume clears the pause and removes the overlay scene.
    tap(240, 400);
    assertFalse(board.paused);
    assertFalse(board.scene.b());

    backKey();
    assertTrue(board.paused);
    assertSame(quest.pauseScene, childScene());
    // The menu button on the pause panel is expected to finish the activity.
    tap(240, 540);
    assertTrue(quest.isFinishing());
  }

  @Test
  public void theIntegrityCheckRunsOnceFifteenToTwentyFiveSecondsIn() {
    launchLevel(1);
    assertEquals(1, quest.launchCount);
    // At 14.9 s nothing has been logged under the verification tag; by 25.1 s there is exactly one
    // entry, and the activity keeps running.
    run(14900);
    assertTrue(ShadowLog.getLogsForTag("verification").isEmpty());
    run(10200);
    assertEquals(1, ShadowLog.getLogsForTag("verification").size());
    assertFalse(quest.isFinishing());

    JewelsQuest second = Robolectric.buildActivity(JewelsQuest.class).setup().get();
    // A second instance reports a launch count of 2, so the count is kept across instances.
    assertEquals(2, second.launchCount);
  }

  @Test
  public void theInterstitialLoadsWhenTheBoardIsReadyAndShowsOnPause() {
    startLevel(1);
    // The interstitial is expected to be playing once the board is ready, stop when the game
    // pauses and play again after resume.
    assertTrue(quest.interstitialAd.isPlaying());
    backKey();
    assertFalse(quest.interstitialAd.isPlaying());
    tap(240, 400);
    assertTrue(quest.interstitialAd.isPlaying());
  }
}
