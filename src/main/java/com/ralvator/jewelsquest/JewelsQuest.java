/*
 * Runs one game level as an AndEngine activity. It builds engine options from MainActivity's
 * screen size and loads the textures, sounds and level loader. It turns level files into strings
 * that getLevelGrid and getSavedGrid parse into 10-by-8 integer grids. It then builds the board
 * scene with its win, lose and pause overlays. Resources must load before the scene is created,
 * since the overlays read the textures and fonts loaded first. Touches become board cells for
 * GameBoard, the back key shows the pause overlay, and effect sprites are reused from per-kind
 * lists when a free one exists.
 */
package com.ralvator.jewelsquest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

import com.ralvator.graphics.NumberDisplay;
import com.ralvator.graphics.ShakeSprite;
import com.ralvator.jewelsquest.sprite.Blocker;
import com.ralvator.jewelsquest.sprite.CandySprite;
import com.ralvator.jewelsquest.sprite.Coin;
import com.ralvator.jewelsquest.sprite.CrackSprite;
import com.ralvator.jewelsquest.sprite.EffectSprite;
import com.ralvator.jewelsquest.sprite.FadeSprite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.opengl.c.a.b.a.a;

public class JewelsQuest extends org.andengine.e.a.g implements org.andengine.c.c.c {
	// ====================================================
	// FIELDS
	// ====================================================

	public static int screenWidth = 480;
	/**
	 * Defaults hold only until the engine options method copies MainActivity's sizes. onCreate
	 * compares screenHeight with 720 to decide whether a banner is shown.
	 */
	public static int screenHeight = 720;

	/**
	 * One 2048 by 2048 atlas that receives every texture loaded in loadTextures.
	 */
	private org.andengine.opengl.c.a.a.c textureAtlas;
	private org.andengine.f.g.b levelLoader;
	/**
	 * Filled by the loader's parsers, and read at key 0 as a space-separated string of 80 cell
	 * values.
	 */
	SparseArray levelData;
	b_2 adRequest;
	com.google.android.gms.ads.g interstitialAd;
	private com.google.android.gms.ads.f bannerAd;

	/**
	 * Its state, scene and paused fields decide whether touches and the back key act.
	 */
	public GameBoard gameController;
	public ShakeSprite gameEngineScene;
	public Random random;
	/**
	 * Taken from the launching intent's "level" extra, which defaults to 1.
	 */
	public int level;
	/** How many times the game activity was started, kept in the "data" preferences. */
	public int launchCount;

	/**
	 * Five clips, jewel0 to jewel4, so an index must be 0 to 4.
	 */
	public org.andengine.a.c.a_2[] jewelSounds;
	public org.andengine.a.c.a_2 bombSound;
	public org.andengine.a.c.a_2 blastSound;
	public org.andengine.a.c.a_2 fireSound;
	public org.andengine.a.c.a_2 noMoveSound;
	/**
	 * Three clips, starok0 to starok2.
	 */
	public org.andengine.a.c.a_2[] starSounds;
	public org.andengine.a.c.a_2 winSound;
	public org.andengine.a.c.a_2 loseSound;
	public org.andengine.a.c.a_2 countSound;
	public org.andengine.a.c.a_2 swapBackSound;
	public org.andengine.a.c.a_2 timeBonusSound;
	public org.andengine.a.c.a_2 iceSound;
	public org.andengine.a.c.a_2 lockSound;
	public org.andengine.a.c.a_2 stoneSound;
	public org.andengine.a.c.a_2 gameStartSound;
	public boolean musicEnabled;
	/**
	 * Static and read from the "effect" preference, so every instance shares the last loaded
	 * value.
	 */
	public static boolean soundEnabled;

	public org.andengine.c.c.b.a_2 pauseScene;
	public org.andengine.opengl.c.c.f resumeTexture;
	public org.andengine.opengl.c.c.d pauseTitleTexture;
	public org.andengine.opengl.c.c.f pauseMenuTexture;
	public org.andengine.c.c.b.a_2 hudScene;
	public org.andengine.opengl.c.c.d winBgTexture;
	public org.andengine.opengl.c.c.f resetTexture;
	public org.andengine.opengl.c.c.f backTexture;
	public org.andengine.opengl.c.c.f nextTexture;
	public org.andengine.opengl.c.c.f shareTexture;
	public org.andengine.opengl.c.c.d starTexture;
	public NumberDisplay scoreDisplay;
	public NumberDisplay bestDisplay;
	public org.andengine.c.e.e starSprite1;
	public org.andengine.c.e.e starSprite2;
	public org.andengine.c.e.e starSprite3;
	public org.andengine.c.e.a_2 resetButton;
	public org.andengine.c.e.a_2 backButton;
	public org.andengine.c.e.a_2 nextButton;
	public org.andengine.c.e.a_2 shareButton;
	public org.andengine.c.c.b.a_2 loseScene;
	public org.andengine.opengl.c.c.d loseBgTexture;

	/**
	 * Both grids are reused buffers of 10 rows by 8 columns, overwritten in place on each parse
	 * and returned by reference.
	 */
	private int[][] levelGrid;
	private int[][] savedGrid;
	/**
	 * Holds a saved grid string at key 0. When it is empty, getSavedGrid returns all zeros.
	 */
	SparseArray savedLevelData;
	/**
	 * Scanned by obtainBlocker.
	 */
	private ArrayList jewelPool;
	/**
	 * Holds CrackSprite objects built by obtainCrack.
	 */
	private ArrayList markPool;
	private ArrayList candyPool;
	private ArrayList bombPool;
	private ArrayList stoneBombPool;
	private ArrayList bombRayPool;
	private ArrayList rayPool;
	private ArrayList fireVPool;
	private ArrayList fireHPool;
	/**
	 * Holds Coin objects built by obtainCoin.
	 */
	private ArrayList timeBonusPool;
	private ArrayList markBombPool;

	public org.andengine.opengl.c.c.d bgTexture;
	public org.andengine.opengl.c.c.d gridTexture;
	public org.andengine.opengl.c.c.d timeBgTexture;
	public org.andengine.opengl.c.c.d timeBarTexture;
	public org.andengine.opengl.c.c.d levelTexture;
	public org.andengine.opengl.c.c.d scoreTexture;
	public org.andengine.opengl.c.c.d bestTexture;
	public org.andengine.opengl.c.c.f pauseTexture;
	public org.andengine.opengl.c.c.f blockTexture;
	public org.andengine.opengl.c.c.f jewelTexture;
	public org.andengine.opengl.c.c.d selectedTexture;
	public org.andengine.opengl.c.c.f bombTexture;
	/**
	 * Two entries, markbomb0 and markbomb1, indexed by the type passed to obtainMarkBomb.
	 */
	public org.andengine.opengl.c.c.f[] markBombTextures;
	public org.andengine.opengl.c.c.f stoneBombTexture;
	public org.andengine.opengl.c.c.f bombRayTexture;
	public org.andengine.opengl.c.c.d bottomTexture;
	public org.andengine.opengl.c.c.d topTexture;
	public org.andengine.opengl.c.c.f rayTexture;
	public org.andengine.opengl.c.c.f fireVTexture;
	public org.andengine.opengl.c.c.f fireHTexture;
	/**
	 * Two digit fonts, font0 and font1. The score and best displays use fonts[1].
	 */
	public org.andengine.opengl.c.c.f[] fonts;
	public org.andengine.opengl.c.c.f timeBonusTexture;
	public org.andengine.opengl.c.c.f markTexture;

	// ====================================================
	// METHODS
	// ====================================================

	private void loadSounds() {
		// Both flags default to true when the preference has never been written.
		SharedPreferences sp = getSharedPreferences("data", Context.MODE_APPEND);
		soundEnabled = sp.getBoolean("effect", true);
		musicEnabled = sp.getBoolean("music", true);
		// On an exception the remaining loads are skipped and their fields stay null, while sounds
		// assigned before the failure are kept.
		try { // SOUNDS
			org.andengine.a.c.b.a("audio/");
			jewelSounds = new org.andengine.a.c.a_2[5];
			for (int i = 0; i < jewelSounds.length; i++) {
				jewelSounds[i] = org.andengine.a.c.b.a(x(), this, "jewel" + i + ".ogg");
			}
			bombSound = org.andengine.a.c.b.a(x(), this, "bomb.ogg");
			blastSound = org.andengine.a.c.b.a(x(), this, "blast.ogg");
			fireSound = org.andengine.a.c.b.a(x(), this, "fire.ogg");
			noMoveSound = org.andengine.a.c.b.a(x(), this, "nomove.ogg");
			starSounds = new org.andengine.a.c.a_2[3];
			for (int i = 0; i < starSounds.length; i++) {
				starSounds[i] = org.andengine.a.c.b.a(x(), this, "starok" + i + ".ogg");
			}
			winSound = org.andengine.a.c.b.a(x(), this, "win.ogg");
			loseSound = org.andengine.a.c.b.a(x(), this, "lose.ogg");
			countSound = org.andengine.a.c.b.a(x(), this, "count.ogg");
			timeBonusSound = org.andengine.a.c.b.a(x(), this, "timebonus.ogg");
			iceSound = org.andengine.a.c.b.a(x(), this, "ice.ogg");
			lockSound = org.andengine.a.c.b.a(x(), this, "lock.ogg");
			stoneSound = org.andengine.a.c.b.a(x(), this, "stone.ogg");
			gameStartSound = org.andengine.a.c.b.a(x(), this, "gamestart.ogg");

			swapBackSound = org.andengine.a.c.b.a(x(), this, "swapback.ogg");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// set up texture
	private void loadTextures() {
		// random must already exist here, because the background picks one of bg0 to bg4 through
		// nextInt(5).
		this.textureAtlas = new org.andengine.opengl.c.a.a.c(aq.h(), 2048, 2048, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.b.a("gfx/");
		bgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "bg" + random.nextInt(5) + ".tex");
		gridTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/gamegrid.tex");
		timeBgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/timebg.tex");
		timeBarTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/timebar.tex");
		levelTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/level.tex");
		scoreTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/score.tex");
		bestTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/best.tex");
		pauseTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/pause.tex", 2, 1);
		blockTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/block.tex", 6, 1);
		jewelTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/jewel.tex", 7, 6);
		selectedTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/selected.tex");
		bombTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/bomb.tex", 10, 1);
		stoneBombTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/stonebomb.tex", 5, 1);
		bombRayTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/bombray.tex", 5, 4);
		bottomTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/bottom.tex");
		topTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/top.tex");
		rayTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/ray.tex", 4, 1);
		fireVTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/firev.tex", 4, 1);
		fireHTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/fireh.tex", 1, 4);
		timeBonusTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/timebonus.tex", 10, 1);
		markTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/mark.tex", 4, 1);
		markBombTextures = new org.andengine.opengl.c.c.f[2];
		for (int i = 0; i < markBombTextures.length; i++) {
			markBombTextures[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/markbomb" + i + ".tex", 4, 4);
		}

		pauseTitleTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/pausetitle.tex");
		resumeTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/resume.tex", 1, 2);
		pauseMenuTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/pausemenu.tex", 1, 2);

		fonts = new org.andengine.opengl.c.c.f[2];
		for (int i = 0; i < fonts.length; i++) {
			fonts[i] = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/font" + i + ".tex", 10, 1);
		}

		winBgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/winbg.tex");
		resetTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/reset.tex", 2, 1);
		backTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/back.tex", 2, 1);
		nextTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/next.tex", 2, 1);
		starTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/star.tex");
		loseBgTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/losebg.tex");
		shareTexture = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "game/share.tex", 2, 1);

		// A failure in this call is printed and execution still goes on to the following call.
		try {
			this.textureAtlas.a(new a(0, 1, 1));
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			e.printStackTrace();
		}
		this.textureAtlas.f();
	}

	private void initLevelLoader() {
		// A missing extra gives level 1.
		level = getIntent().getIntExtra("level", 1);
		levelLoader = new org.andengine.f.g.b();
		levelLoader.a("level/");
		// Handlers are registered for the element names "level" and "Label". Each parser is bound
		// to this activity so it can fill levelData and savedLevelData.
		levelLoader.a("level", new NullEntityParser(this));
		levelLoader.a("Label", new LevelDataParser(this));
		levelData = new SparseArray();
		savedLevelData = new SparseArray();
	}

	public void loadLevel(int level_number) {
		// Both maps are cleared first. If the file read fails, they stay empty and getLevelGrid
		// then finds no string at key 0.
		levelData.clear();
		savedLevelData.clear();
		try {
			// The file name is built from the number, so level 3 reads "levels3.odx".
			levelLoader.a(getAssets(), "levels" + level_number + ".odx");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after loadTextures, because it uses winBgTexture, fonts[1], starTexture and the
	 * button textures. gameEngineScene must also exist first, since the overlay is built on it.
	 */
	private void createWinScene() {
		hudScene = new org.andengine.c.c.b.a_2(this.gameEngineScene);
		hudScene.a(false);
		org.andengine.c.e.e win = new org.andengine.c.e.e(0, 0, winBgTexture, v());
		// x is half of what screenWidth leaves after m(). y is 100 plus half of 560 minus A(), so
		// an A() of 400 gives y = 180.
		win.a_((screenWidth - win.m()) / 2, 100 + (560 - win.A()) / 2);
		hudScene.b(win);
		
		// Both displays are built with the same arguments and sit 188 apart horizontally, on the
		// same row 180 below the panel top.
		scoreDisplay = new NumberDisplay(6, 126, 22, true, fonts[1], hudScene, this);
		scoreDisplay.attachDigits();
		scoreDisplay.setPosition(win.d_() + 32, win.n() + 180);

		bestDisplay = new NumberDisplay(6, 126, 22, true, fonts[1], hudScene, this);
		bestDisplay.attachDigits();
		bestDisplay.setPosition(win.d_() + 220, win.n() + 180);

		// The three stars sit at offsets 88, 158 and 228, which is 70 apart, on one row.
		starSprite1 = new org.andengine.c.e.e(0, 0, starTexture.j(), v());
		hudScene.b(starSprite1);
		starSprite1.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		starSprite1.a_(win.d_() + 88, win.n() + 228);

		starSprite2 = new org.andengine.c.e.e(0, 0, starTexture.j(), v());
		hudScene.b(starSprite2);
		starSprite2.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		starSprite2.a_(win.d_() + 158, win.n() + 228);

		starSprite3 = new org.andengine.c.e.e(0, 0, starTexture.j(), v());
		hudScene.b(starSprite3);
		starSprite3.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		starSprite3.a_(win.d_() + 228, win.n() + 228);

		// Reset
		resetButton = createResetButton();
		// The reset button anchors the bottom row: back sits 70 above it, next shares its row, and
		// share is 6 higher.
		resetButton.a_(win.d_() + 24, win.n() + win.A() - resetButton.A() - 30);
		hudScene.b(resetButton);
		// Each button here, and in the other overlays, is passed to both b and a on its scene. A
		// new button should follow the same pair of calls.
		hudScene.a(resetButton);

		backButton = createButton(backTexture);
		backButton.a_(win.d_() + 136, resetButton.n() - 70);
		hudScene.b(backButton);
		hudScene.a(backButton);

		nextButton = createNextButton();
		nextButton.a_(win.d_() + 246, resetButton.n());
		hudScene.b(nextButton);
		hudScene.a(nextButton);
		
		shareButton = createShareButton();
		shareButton.a_(win.d_() + 160, resetButton.n()-6);
		hudScene.b(shareButton);
		hudScene.a(shareButton);
	}

	/**
	 * Uses the same centring formula as the win panel, with a reset button and a back button
	 * placed on one row.
	 */
	private void createLoseScene() {
		loseScene = new org.andengine.c.c.b.a_2(this.gameEngineScene);
		loseScene.a(false);
		org.andengine.c.e.e lose = new org.andengine.c.e.e(0, 0, loseBgTexture, v());
		lose.a_((screenWidth - lose.m()) / 2, 100 + (560 - lose.A()) / 2);
		loseScene.b(lose);

		// Reset
		org.andengine.c.e.a_2 reset = createResetButton();
		reset.a_(lose.d_() + 44, lose.n() + lose.A() - reset.A() - 60);
		loseScene.b(reset);
		loseScene.a(reset);
		// createButton gives an ExitButton, the same class used for the win panel's back button
		// and the pause menu button.
		org.andengine.c.e.a_2 back = createButton(backTexture);
		back.a_(lose.d_() + 228, reset.n());
		loseScene.b(back);
		loseScene.a(back);
	}

	private org.andengine.c.e.a_2 createShareButton() {
		return new ShareScoreButton(this, 0, 0, shareTexture, v());
	}
	
	private void createPauseScene() {
		// Pause
		pauseScene = new org.andengine.c.c.b.a_2(this.gameEngineScene);
		pauseScene.a(false);
		// A rectangle covering the whole screen, added before the title and buttons.
		org.andengine.c.b.a_2 trans = new org.andengine.c.b.a_2(0, 0, screenWidth, screenHeight, v());
		trans.a_(0, 0);
		pauseScene.b(trans);
		trans.a(0f, 0f, 0f);
		trans.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		trans.f(0.8f);
		org.andengine.c.e.e title = new org.andengine.c.e.e(0, 0, pauseTitleTexture, v());
		title.a_((screenWidth - title.m()) / 2, 60);
		org.andengine.c.e.a_2 resume = createResumeButton();
		resume.a_((screenWidth - resume.m()) / 2, 360);
		org.andengine.c.e.a_2 menu = createButton(pauseMenuTexture);
		menu.a_((screenWidth - resume.m()) / 2, 500);
		pauseScene.b(resume);
		pauseScene.b(menu);
		pauseScene.a(resume);
		pauseScene.a(menu);
		// The title is added after the buttons.
		pauseScene.b(title);
	}

	private org.andengine.c.e.a_2 createResetButton() {
		return new RetryButton(this, 0, 0, resetTexture.k(), v());
	}

	private org.andengine.c.e.a_2 createNextButton() {
		return new NextLevelButton(this, 0, 0, nextTexture.k(), v());
	}

	private org.andengine.c.e.a_2 createResumeButton() {
		return new PauseButton(this, 0, 0, resumeTexture.k(), v());
	}

	/**
	 * Hands a ScenePauseRunnable bound to this activity to a(...) instead of changing the scene
	 * directly.
	 */
	final void pauseGame() {
		a(new ScenePauseRunnable(this));
	}

	private org.andengine.c.e.a_2 createButton(org.andengine.opengl.c.c.f texture) {
		return new ExitButton(this, 0, 0, texture.k(), v());
	}

	// ====================================================
	// ENGINE
	// ====================================================

	@Override
	public org.andengine.b.c.b a() {
		// The screen sizes are copied from MainActivity on every call, replacing the 480 by 720
		// defaults. The layout offsets used in this class, such as 18, 100 and 56, stay absolute
		// pixels.
		screenWidth = MainActivity.screenWidth;
		screenHeight = MainActivity.screenHeight;
		// This ShakeSprite is the parent passed to all three overlay scenes, so it has to exist
		// before the scene is created.
		this.gameEngineScene = new ShakeSprite(0, 0, screenWidth, screenHeight);
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED,
				new org.andengine.b.c.a.b(), this.gameEngineScene);
		engineOptions.d().a(true).b(true);
		return engineOptions;
	}

	/**
	 * The grids and pools are allocated and random is created before loadTextures, which needs
	 * random. The callback is invoked only after textures, sounds and the level loader are ready.
	 */
	@Override
	public void a(org.andengine.e.b pOnCreateResourcesCallback) {
		// Ten rows by eight columns, the same sizes the touch handler checks and the parse index i
		// * 8 + k assumes.
		this.levelGrid = new int[10][8];
		this.savedGrid = new int[10][8];
		this.jewelPool = new ArrayList();
		this.candyPool = new ArrayList();
		this.bombPool = new ArrayList();
		this.stoneBombPool = new ArrayList();
		this.bombRayPool = new ArrayList();
		this.rayPool = new ArrayList();
		this.fireVPool = new ArrayList();
		this.fireHPool = new ArrayList();
		this.timeBonusPool = new ArrayList();
		this.markPool = new ArrayList();
		this.markBombPool = new ArrayList();
		this.random = new Random();
		
		
		loadTextures();
		loadSounds();
		initLevelLoader();
		pOnCreateResourcesCallback.a();
	}

	/**
	 * GameBoard is built and initialised on the new scene before the win, lose and pause overlays,
	 * and the finished scene goes to the callback last.
	 */
	@Override
	public void a(org.andengine.e.c pOnCreateSceneCallback) {
		org.andengine.c.c.e scene = new org.andengine.c.c.e();
		this.gameController = new GameBoard(scene, this);
		this.gameController.init();
		scene.a(new SceneUpdateHandler(this));
		createWinScene();
		createLoseScene();
		createPauseScene();
		scene.a(this);
		scene.c(true);
		pOnCreateSceneCallback.a(scene);
	}

	@Override
	public void a(org.andengine.c.c.e pScene, org.andengine.e.d pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.a();
	}

	@Override
	public boolean a(org.andengine.c.c.e touchedScene, org.andengine.d.b.a_2 touchEvent) {
		// only react while playing and no child scene is shown
		if (this.gameController.state == 3 && !this.gameController.scene.b()) {
			// A touch down selects the cell under the point. A move passes the raw, unconverted point
			// to dragTo. Every other action is ignored, and the event is consumed either way.
			if (touchEvent.e() == MotionEvent.ACTION_DOWN) {
				int x = (int) touchEvent.b();
				int y = (int) touchEvent.c();
				// The down point is recorded for every press, even one outside the board, before
				// the cell lookup.
				this.gameController.touchDownX = x;
				this.gameController.touchDownY = y;
				// the board starts at (18, 100) with 56px cells, 10 rows by 8 columns
				if (x >= 18 && y >= 100) {
					// Worked case: a touch at (130, 300) gives y 200 and row 3, then x 112 and
					// column 2. An x of 466 or more gives column 8, which the bounds check
					// rejects.
					y -= 100;
					int row = y / 56;
					x -= 18;
					int column = x / 56;
					if (row >= 0 && row < 10 && column >= 0 && column < 8) {
						this.gameController.selectCell(row, column);
					}
				}
			} else if (touchEvent.e() == MotionEvent.ACTION_MOVE) {
				this.gameController.dragTo(touchEvent.b(), touchEvent.c());
			} else {
				touchEvent.e();
			}
		}
		// The event is reported as handled even when the game is not in state 3.
		return true;
	}

	// get grid data
	public int[][] getLevelGrid(int levelNumber) {
		// The string needs at least 80 numeric tokens, or parsing throws. Token 19 lands at row 2,
		// column 3.
		String[] sa = ((String) this.levelData.get(0)).split(" ");
		for (int i = 0; i < levelGrid.length; i++) {
			for (int k = 0; k < levelGrid[i].length; k++) {
				levelGrid[i][k] = Integer.parseInt(sa[i * 8 + k]);
				// A 0 in the file becomes -1, and every other value is kept as is.
				levelGrid[i][k] = levelGrid[i][k] == 0 ? -1 : levelGrid[i][k];
			}
		}
		return levelGrid;
	}

	// get saved grid data
	public int[][] getSavedGrid(int levelNumber) {
		// An empty map yields a grid of zeros. Saved zeros are not mapped to -1 as they are in
		// getLevelGrid.
		if (savedLevelData.size() == 0) {
			for (int i = 0; i < savedGrid.length; i++) {
				for (int k = 0; k < savedGrid[i].length; k++) {
					savedGrid[i][k] = 0;
				}
			}
		} else {
			String[] sa = ((String) this.savedLevelData.get(0)).split(" ");
			for (int i = 0; i < savedGrid.length; i++) {
				for (int k = 0; k < savedGrid[i].length; k++) {
					savedGrid[i][k] = Integer.parseInt(sa[i * 8 + k]);
				}
			}
		}
		return savedGrid;
	}

	// UI handler
	@SuppressLint("HandlerLeak") private Handler uiHandler = new SoundHandler(this);

	/**
	 * Sends an empty message with code 0. sendUiUpdateMessage sends code 1, so the handler tells
	 * the two apart by that code.
	 */
	public void sendPausedMessage() {
		uiHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The banner is built only when screenHeight is not the 720 default. Otherwise bannerAd
		// stays null, which is why onDestroy, onPause and onResume check it.
		if (screenHeight != 720) {
			bannerAd = new com.google.android.gms.ads.f(this);
			bannerAd.a("YOUR_AD_UNIT_ID");
			bannerAd.a(com.google.android.gms.ads.e.a);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 0;
			params.gravity = Gravity.CENTER | Gravity.BOTTOM;
			addContentView(bannerAd, params);
			b_2 req = new d_2().a();
			bannerAd.a(req);
		}

		// The interstitial and its request are created here, but the request is only stored in
		// adRequest.
		interstitialAd = new com.google.android.gms.ads.g(this);
		interstitialAd.a("YOUR_AD_UNIT_ID");
		adRequest = new d_2().a();

		SharedPreferences sp = getSharedPreferences("data", Context.MODE_APPEND);
		// The count is stored incremented, so a stored 4 makes this launch 5. commit writes it
		// synchronously.
		launchCount = sp.getInt("launchCount", 0) + 1;
		sp.edit().putInt("launchCount", launchCount).commit();
	}

	@Override
	protected void onDestroy() {
		if (bannerAd != null)
			bannerAd.a();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed whenever it is pressed down, even with an overlay already
		// shown. Other keys and actions go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!this.gameController.scene.b()) {
				// The board is flagged paused before the pause scene is set as its child and
				// message 0 is sent.
				this.gameController.paused = true;
				if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
					MainActivity.backgroundMusic.e();
				}
				this.gameController.scene.a(pauseScene);
				sendPausedMessage();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		if (bannerAd != null) {
			bannerAd.c();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null)
			bannerAd.d();
	}

	/**
	 * Reuses the first block in jewelPool whose b() is false and sets its type. Otherwise it
	 * builds a new 56 by 56 block from blockTexture.
	 */
	public Blocker obtainBlocker(int blockType) {
		Blocker block;
		int i = 0;
		while (i < jewelPool.size()) {
			block = (Blocker) jewelPool.get(i);
			if (!block.b()) {
				block.setBlockType(blockType);
				return block;
			}
			i++;
		}
		block = new Blocker(0, 0, 56, 56, blockTexture.k(), v());
		block.setBlockType(blockType);
		return block;
	}

	public void hideLoading() {
		// runOnUiThread lets this be called from the game thread while HideLoadingThread runs on
		// the UI thread.
		runOnUiThread(new HideLoadingThread(this));
	}

	/**
	 * Returns the first pooled bomb whose b() is false. A new one is added to the pool so later
	 * calls scan it too.
	 */
	public EffectSprite obtainBomb() {
		EffectSprite bomb;
		int i = 0;
		while (i < bombPool.size()) {
			bomb = (EffectSprite) bombPool.get(i);
			if (!bomb.b()) {
				return bomb;
			}
			i++;
		}
		bomb = new EffectSprite(0, 0, bombTexture.k(), v());
		bomb.a(false);
		bombPool.add(bomb);
		return bomb;
	}

	public CandySprite obtainCandy(int type) {
		CandySprite jewel;
		int i = 0;
		while (i < candyPool.size()) {
			jewel = (CandySprite) candyPool.get(i);
			// Reuse is decided by isActive, not b(). A reused candy is reset in scale, state and
			// type, and keeps the blend mode it was given when first built.
			if (!jewel.isActive()) {
				jewel.q();
				jewel.f(1f);
				jewel.e(1f);
				jewel.b(CandySprite.DEFAULT_STATE);
				jewel.a(type);
				return jewel;
			}
			i++;
		}
		// Candies are 54 pixels square, two less than the 56-pixel cells used by blocks and
		// cracks.
		jewel = new CandySprite(0, 0, 54, 54, jewelTexture.k(), v());
		jewel.a(type);
		jewel.a(false);
		candyPool.add(jewel);
		jewel.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		jewel.b(CandySprite.DEFAULT_STATE);
		return jewel;
	}

	public EffectSprite obtainStoneBomb() {
		EffectSprite bomb;
		int i = 0;
		while (i < stoneBombPool.size()) {
			bomb = (EffectSprite) stoneBombPool.get(i);
			if (!bomb.b()) {
				return bomb;
			}
			i++;
		}
		bomb = new EffectSprite(0, 0, stoneBombTexture.k(), v());
		bomb.a(false);
		stoneBombPool.add(bomb);
		return bomb;
	}

	public FadeSprite obtainMarkBomb(int type) {
		FadeSprite mark;
		int i = 0;
		while (i < markBombPool.size()) {
			mark = (FadeSprite) markBombPool.get(i);
			// A sprite matches only if it is free and of the requested type. type must be 0 or 1,
			// or building a new one fails on markBombTextures.
			if (!mark.b() && mark.getType() == type) {
				return mark;
			}
			i++;
		}
		mark = new FadeSprite(0, 0, markBombTextures[type].k(), v());
		mark.setType(type);
		mark.a(false);
		markBombPool.add(mark);
		return mark;
	}

	public EffectSprite obtainBombRay() {
		EffectSprite bomb;
		int i = 0;
		while (i < bombRayPool.size()) {
			bomb = (EffectSprite) bombRayPool.get(i);
			if (!bomb.b()) {
				return bomb;
			}
			i++;
		}
		// Ray sprites for bombs are built at 300 by 300, unlike the other effects here, which take
		// the texture's own size.
		bomb = new EffectSprite(0, 0, 300, 300, bombRayTexture.k(), v());
		bomb.a(false);
		bombRayPool.add(bomb);
		return bomb;
	}

	public EffectSprite obtainRay() {
		EffectSprite ray;
		int i = 0;
		while (i < rayPool.size()) {
			ray = (EffectSprite) rayPool.get(i);
			if (!ray.b()) {
				// Reused rays get c(0f) again. New rays also get d(0f), so both paths start from
				// the same value.
				ray.c(0f);
				return ray;
			}
			i++;
		}
		ray = new EffectSprite(0, 0, rayTexture.k(), v());
		ray.a(false);
		ray.d(0f);
		ray.c(0f);
		rayPool.add(ray);
		return ray;
	}

	public EffectSprite obtainFireV() {
		EffectSprite ray;
		int i = 0;
		while (i < fireVPool.size()) {
			ray = (EffectSprite) fireVPool.get(i);
			if (!ray.b()) {
				return ray;
			}
			i++;
		}
		ray = new EffectSprite(0, 0, fireVTexture.k(), v());
		ray.a(false);
		fireVPool.add(ray);
		return ray;
	}

	public EffectSprite obtainFireH() {
		EffectSprite ray;
		int i = 0;
		while (i < fireHPool.size()) {
			ray = (EffectSprite) fireHPool.get(i);
			if (!ray.b()) {
				return ray;
			}
			i++;
		}
		ray = new EffectSprite(0, 0, fireHTexture.k(), v());
		ray.a(false);
		fireHPool.add(ray);
		return ray;
	}

	public Coin obtainCoin() {
		Coin coin;
		int i = 0;
		while (i < timeBonusPool.size()) {
			coin = (Coin) timeBonusPool.get(i);
			if (!coin.b()) {
				// A reused coin gets q(). A new coin is given a(40L) once when built.
				coin.q();
				return coin;
			}
			i++;
		}
		coin = new Coin(0, 0, timeBonusTexture.k(), v());
		coin.a(false);
		coin.a(40L);
		timeBonusPool.add(coin);
		return coin;
	}

	public CrackSprite obtainCrack() {
		CrackSprite block;
		int i = 0;
		while (i < markPool.size()) {
			block = (CrackSprite) markPool.get(i);
			if (!block.b()) {
				// A reused crack is reset with f(1f) and q(). A new one gets the same blend
				// function as the candies.
				block.f(1f);
				block.q();
				return block;
			}
			i++;
		}
		block = new CrackSprite(0, 0, 56, 56, markTexture.k(), v());
		block.a(false);
		block.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		markPool.add(block);
		return block;
	}

	@Override
	public void m() {
		super.m();
		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
			if (!MainActivity.backgroundMusic.i()) {
				MainActivity.backgroundMusic.d();
			}
		}
	}

	@Override
	public void n() {
		super.n();
		if (MainActivity.musicEnabled && MainActivity.backgroundMusic != null) {
			if (MainActivity.backgroundMusic.i()) {
				MainActivity.backgroundMusic.e();
			}
		}
	}

	@Override
	protected int c() {
		return R.id.andengine_surface;
	}

	@Override
	protected int b() {
		return R.layout.game;
	}

	public void sendUiUpdateMessage() {
		uiHandler.sendEmptyMessage(1);
	}
}
