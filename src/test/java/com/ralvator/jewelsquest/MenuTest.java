/*
 * Checks the menu activity through taps on its surface, the back key and its views. Each test
 * starts a fresh menu, taps at fixed camera positions with GameTestSupport.tap and then reads the
 * activity's state field, views, saved preferences, the intent it started or the latest dialog.
 * The grid test writes best scores to preferences and resumes the activity to see them shown as
 * stars and locks.
 */
package com.ralvator.jewelsquest;

import static com.ralvator.jewelsquest.GameTestSupport.run;
import static com.ralvator.jewelsquest.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import com.ralvator.graphics.GameCatalog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The menu activity: its scene, icons, level grid, exit dialog and the links it opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

  private ActivityController<MainActivity> controller;
  private MainActivity menu;

  @Before
  public void start() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    menu = controller.get();
    // Lets the menu settle 100 ms before the first tap.
    run(100);
  }

  private void tapMenu(float x, float y) {
    tap(menu, R.id.main_surface, x, y);
  }

  private SharedPreferences prefs() {
    return menu.getSharedPreferences("data", 0);
  }

  private void backKey() {
    menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    run(100);
  }

  private Intent nextStarted() {
    return shadowOf(menu).getNextStartedActivity();
  }

  private View findAd(View v) {
    // Depth-first search of the view tree for the first instance of com.google.android.gms.ads.f;
    // null when there is none.
    if (v instanceof com.google.android.gms.ads.f) {
      return v;
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View found = findAd(((ViewGroup) v).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void startShowsTheMenuSceneAndTheBannerAt720() {
    org.andengine.c.c.e scene = ((org.andengine.opengl.view.RenderSurfaceView)
        menu.findViewById(R.id.main_surface)).getEngine().getScene();
    // Layer 0: background and title; layer 1: PLAY, MORE, SHARE and the two icons.
    assertEquals(menu.titleRegion, ((org.andengine.c.e.e) ((org.andengine.c.a_2) scene.c(0)).c(1)).E());
    assertTrue(((org.andengine.c.a_2) scene.c(1)).c(0) instanceof RateAppButton);
    assertTrue(((org.andengine.c.a_2) scene.c(1)).c(1) instanceof ShowMenuButton);
    assertTrue(((org.andengine.c.a_2) scene.c(1)).c(2) instanceof InviteFriendButton);
    assertTrue(((org.andengine.c.a_2) scene.c(1)).c(3) instanceof MusicToggleButton);
    assertTrue(((org.andengine.c.a_2) scene.c(1)).c(4) instanceof EffectToggleButton);
    assertEquals(1, menu.state);
    assertEquals(720, MainActivity.screenHeight);
    assertNotNull(findAd(menu.getWindow().getDecorView()));
    // Music is on by default, so backgroundMusic.i() is expected to be true at start.
    assertTrue(MainActivity.backgroundMusic.i());
  }

  @Test
  public void musicIconFlipsSavesAndSwapsTheImage() {
    // The music icon at (438, 683) turns music off, saves false under music and swaps the region;
    // a second tap reverses all three.
    tapMenu(438, 683);
    assertFalse(MainActivity.musicEnabled);
    assertFalse(prefs().getBoolean("music", true));
    assertEquals("gfx/musicoff.tex", menu.musicIconRegion.getPath());
    assertFalse(MainActivity.backgroundMusic.i());
    tapMenu(438, 683);
    assertTrue(prefs().getBoolean("music", false));
    assertEquals("gfx/musicon.tex", menu.musicIconRegion.getPath());
    assertTrue(MainActivity.backgroundMusic.i());
  }

  @Test
  public void effectsIconFlipsSavesAndSwapsTheImage() {
    // The effects icon at (438, 614) does the same under effect.
    tapMenu(438, 614);
    assertFalse(MainActivity.effectsEnabled);
    assertFalse(prefs().getBoolean("effect", true));
    assertEquals("gfx/effectoff.tex", menu.effectIconRegion.getPath());
    tapMenu(438, 614);
    assertTrue(MainActivity.effectsEnabled);
    assertEquals("gfx/effecton.tex", menu.effectIconRegion.getPath());
  }

  @Test
  public void playShowsTheGridAndBackReturnsToTheMenu() {
    // PLAY at (240, 270) moves to state 2, hiding the surface behind a grid of 999 cells.
    tapMenu(240, 270);
    assertEquals(2, menu.state);
    assertEquals(View.VISIBLE, menu.optionView.getVisibility());
    assertEquals(View.GONE, menu.surfaceView.getVisibility());
    assertEquals(999, ((GridView) menu.findViewById(R.id.gridview)).getAdapter().getCount());

    menu.findViewById(R.id.backbutton).performClick();
    run(100);
    assertEquals(1, menu.state);
    assertEquals(View.VISIBLE, menu.surfaceView.getVisibility());

    tapMenu(240, 270);
    // The back key from the grid also returns to state 1 and hides the grid.
    backKey();
    assertEquals(1, menu.state);
    assertEquals(View.GONE, menu.optionView.getVisibility());
  }

  @Test
  public void moreOpensThePublisherSearch() {
    // MORE at (240, 390) opens a store search for the publisher.
    tapMenu(240, 390);
    Intent i = nextStarted();
    assertEquals(Intent.ACTION_VIEW, i.getAction());
    assertTrue(i.getDataString().startsWith("market://search?q=pub:"));
  }

  @Test
  public void shareSendsTheInviteThroughAChooser() {
    // The share icon at (58, 691) sends the invite text through a chooser.
    tapMenu(58, 691);
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Come play with me"));
  }

  @Test
  public void backOnTheMenuAsksBeforeExiting() {
    backKey();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    int[] offers = ((ExitDialog) dialog).offerIndices;
    // The dialog offers two different catalog entries.
    assertNotEquals(offers[0], offers[1]);

    ListView list = dialog.findViewById(R.id.id_lv_offer);
    list.performItemClick(null, 1, 1);
    // Picking item 1 opens the store page of the package at offers[1] and closes the dialog.
    assertEquals("market://details?id=" + GameCatalog.packageNames[offers[1]], nextStarted().getDataString());
    assertFalse(dialog.isShowing());

    backKey();
    dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.id_btn_more).performClick();
    assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
    assertFalse(dialog.isShowing());

    backKey();
    dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.id_btn_no).performClick();
    assertFalse(dialog.isShowing());
    // No only closes the dialog; yes finishes the menu.
    assertFalse(menu.isFinishing());

    backKey();
    ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_yes).performClick();
    assertTrue(menu.isFinishing());
  }

  @Test
  public void anUnlockedCellStartsItsLevelAndALockedOneNothing() {
    menu.exitToMenu();
    run(100);
    GridView grid = menu.findViewById(R.id.gridview);
    // With no saved top level only position 0 is unlocked, so position 1 starts nothing and
    // position 0 starts level 1, one more than the position.
    grid.performItemClick(null, 1, 1);
    assertNull(nextStarted());
    grid.performItemClick(null, 0, 0);
    Intent i = nextStarted();
    assertEquals(JewelsQuest.class.getName(), i.getComponent().getClassName());
    assertEquals(1, i.getIntExtra("level", 0));
  }

  private int starShown(GridView grid, int position) {
    View cell = grid.getAdapter().getView(position, null, grid);
    View star = cell.findViewById(R.id.starimage);
    // Returns the drawable the star was made from, or lock when the star is hidden.
    return star.getVisibility() == View.VISIBLE
        ? shadowOf(star.getBackground()).getCreatedFromResId() : R.drawable.lock;
  }

  @Test
  public void theGridShowsStarsAndUnlocksAfterAGame() {
    menu.exitToMenu();
    run(100);
    GridView grid = menu.findViewById(R.id.gridview);
    assertEquals(R.drawable.star0, starShown(grid, 0));
    assertEquals(R.drawable.lock, starShown(grid, 1));

    // What a game saves, read back when the menu resumes.
    prefs().edit().putInt("best1", 30000).putInt("best2", 29999).putInt("best3", 26000)
        .putInt("best4", 25999).putInt("toplevel", 5).commit();
    // Pausing and resuming makes the menu read the saved values again.
    controller.pause().resume();
    assertEquals(R.drawable.star3, starShown(grid, 0));
    assertEquals(R.drawable.star2, starShown(grid, 1));
    assertEquals(R.drawable.star2, starShown(grid, 2));
    assertEquals(R.drawable.star1, starShown(grid, 3));
    assertEquals(R.drawable.star0, starShown(grid, 4));
    // 30000 shows three stars, 29999 and 26000 two, 25999 one and no best none; top level 5
    // unlocks positions 0 to 4 and keeps 5 locked.
    assertEquals(R.drawable.lock, starShown(grid, 5));
  }
}
