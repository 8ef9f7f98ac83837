/*
 * Runs a match-three board of 10 rows by 8 columns as a frame-driven state machine. update()
 * dispatches on the integer state; each handler either advances an animation or sets the next
 * state, and -1 means the board waits on an animation listener created here. Parallel grids hold,
 * per cell, a type code, the candy sprite, the blocker and crack sprites, and the blocker and
 * crack counts from the level data. A tap or drag starts a swap, resolveSwap and resolveMatches
 * gather matched cells into matchMap, applyMatches removes them, and dropNewJewels lets candies
 * fall and refills the columns before matches are checked again. A level is won when no blocker
 * count is still positive and lost when the 300-second clock runs out.
 */
package com.ralvator.jewelsquest;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.ralvator.jewelsquest.sprite.Blocker;
import com.ralvator.jewelsquest.sprite.CandySprite;
import com.ralvator.jewelsquest.sprite.Coin;
import com.ralvator.jewelsquest.sprite.CrackSprite;
import com.ralvator.jewelsquest.sprite.EffectSprite;
import com.ralvator.jewelsquest.sprite.FadeSprite;
import com.ralvator.graphics.ButtonSprite;
import com.ralvator.graphics.NumberDisplay;
import com.ralvator.graphics.TimedSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Random;

public class GameBoard 
{
	// 初始中间10行，每行8列
    private int[][] jewelTypes;
    /**
     * One blocker sprite for every on-board cell after resetBoard, kept in step with blockerCounts
     * by decrementBlocker.
     */
    private Blocker[][] blockerSprites;
    /**
     * Candy sprite in each cell. Each sprite's getRow()/getColumn() has to equal its index here,
     * which swapGrid, moveChainTo and dropNewJewels keep through setCell.
     */
    private CandySprite[][] jewels;
    /**
     * Crack overlay only for cells whose crack level is 1..4; null everywhere else.
     */
    private CrackSprite[][] crackSprites;
    
    /**
     * Set on the first update() and never cleared, so the first-frame branch there runs once per
     * board object.
     */
    private boolean started = false;
    
    /**
     * From game.getLevelGrid: -1 marks a cell off the board, a positive value is the hits still
     * needed. The level is won once no entry is positive.
     */
    private int blockerCounts[][];
    /**
     * From game.getSavedGrid. Levels 1..2 and 3..4 are two crack kinds with different sounds and
     * sparkles. Any level above 0 blocks selecting and swapping, and 3 or more also stops candies
     * from falling out of or through the cell. Values of 5 and up encode stones at load and are
     * reset to 0 there.
     */
    private int crackLevels[][];
    
    /**
     * Top-left pixel of each cell on a 56-pixel pitch, filled in init().
     */
    private Point[][] cellPositions;
    final JewelsQuest game;
    
    public org.andengine.c.c.e scene;
    
    private org.andengine.c.e.e boardFrame;
    
    private org.andengine.c.e.e selectionHighlight;
    
    private org.andengine.c.a.a fadeOutColor;
    
    private org.andengine.c.a.a fadeInColor;
    
    private Random random;
    
    /**
     * Starts at -1 so update() does nothing until the first-frame branch sets state 1.
     */
    public int state = -1;
    
    /**
     * Next column settleStep fades in during state 1.
     */
    private int columnIndex = 0;
    /**
     * Seconds between columns in settleStep; fallTimer accumulates frame time against it.
     */
    private float fallStep = .05f;
    private float fallTimer = fallStep;
    /**
     * Cells chosen for removal in one pass, keyed by keyOf, so a cell reached by several runs or
     * specials is handled once.
     */
    private HashMap matchMap;
    /**
     * Indexes game.jewelSounds in applyMatches and multiplies the points. It grows once per
     * applied match and falls back to 0 after a second in state 3.
     */
    public int comboCount = 0; //连击数量
    public float comboTimer = 0f;
    /**
     * Scratch results of collectHorizontal and collectVertical. Every call clears and refills
     * them, so callers read them before the next collect call.
     */
    private ArrayList horizontalMatches;
    private ArrayList verticalMatches;
    /**
     * Waypoints that extendChain adds and moveChainTo consumes.
     */
    private Queue pathPoints;
    /**
     * Fall distance in cells used for the fall duration, plus the cell where the current chain
     * ends.
     */
    private int chainLength;
    private int chainRow;
    private int chainCol;
    /**
     * Row sweep for both end screens: advanceRowClear handles one row per sweepStep seconds, going
     * from row 9 upward.
     */
    private float sweepStep = .1f;
    private float sweepTimer = sweepStep;
    private int sweepRow = 9;
    /**
     * First tapped candy and the neighbour it swaps with. After swapGrid, selectedJewel refers to
     * the candy now sitting in the first tapped cell.
     */
    CandySprite selectedJewel;
    CandySprite targetJewel;
    private float totalTime;//300
    /**
     * Seconds left when the level was won. updateScoreStep turns it into points.
     */
    private float timeLeft;
    public float elapsed;
    /**
     * Set from outside on touch down; dragTo measures the drag from this point.
     */
    public int touchDownX, touchDownY;
    public boolean paused;
    
    private NumberDisplay scoreText;
    
    private NumberDisplay highScoreText;
    
    private NumberDisplay levelText;
    
    private TimedSprite timeBar;
    
    /**
     * Full pixel width of the time bar, taken in setupProgressBar before any updateFrame call
     * shrinks it.
     */
    private float timeBarWidth;
    
    /**
     * Points earned; scoreText ticks toward this value in update().
     */
    private int score;
    /**
     * Per column, the first on-board row (10 if the column has none). New candies enter the board
     * there.
     */
    private int[] topRows;
    int starRating = 0; //0-3 
    
    /**
     * Builds the scene layers, HUD, board frame, time bar and selection highlight. It has to run
     * before init(), because resetBoard writes to the number displays, the time bar and the
     * highlight created here.
     */
    public GameBoard(org.andengine.c.c.e scene, final JewelsQuest game) 
    {
        this.scene = scene;
        this.game = game;
        
        //分4层
        for (int i = 0; i < 4; ++i)
        {
        	// Four child layers are appended and reached later as c(0)..c(3): 0 holds background,
        	// HUD and blockers, 1 candies, 2 cracks and stone popups, 3 the frame, highlight and
        	// effects.
        	this.scene.b(new org.andengine.c.a_2());
        }
        
        this.scene.a(false);
        
        // Background sprite extends 3 pixels past every screen edge.
        this.scene.c(0).b(new org.andengine.c.e.e(
                -3, -3, JewelsQuest.screenWidth
                + 6,
                JewelsQuest.screenHeight
                + 6, game.bgTexture,
                game.v()));
        
        buildHud();
        
        this.boardFrame = new org.andengine.c.e.e(
        0, 0, game.gridTexture,
        game.v());        
        this.scene.c(3).b(boardFrame);
        // Frame offset (4, 84) surrounds the cells, which begin at (19, 101).
        this.boardFrame.a_(4, 84);
        
        //progress bar
        setupProgressBar();
        
        //选中标记(最后一层)
        org.andengine.c.a.i selectionColor = new org.andengine.c.a.i(
                new org.andengine.c.a.r(new org.andengine.c.a.q(.4f, .96f, 1.2f),
                new org.andengine.c.a.q(.4f, 1.2f, .96f)));
        
        this.selectionHighlight = new org.andengine.c.e.e(
        	0, 0, game.selectedTexture,
        	game.v());
        this.scene.c(3).b(selectionHighlight);
        this.selectionHighlight.a(selectionColor.a());
        
        this.fadeOutColor = new org.andengine.c.a.a(.8f, 0f, 1f);
        this.fadeInColor = new org.andengine.c.a.a(.8f, 1f, 0f);
        
        this.random = new Random();
        this.matchMap = new HashMap();
        this.horizontalMatches = new ArrayList();
        this.verticalMatches = new ArrayList();
        this.pathPoints = new LinkedList();
    }
    
    /**
     * Allocates the 10 by 8 grids, computes cell positions and loads the level through resetBoard;
     * update() reads these grids, so this runs first.
     */
    public void init() 
    {
    	// 十行八列的格子
    	this.jewelTypes = new int[10][8];
    	this.blockerSprites = new Blocker[10][8];
    	this.jewels = new CandySprite[10][8];
    	this.crackSprites = new CrackSprite[10][8];
        this.cellPositions = new Point[10][8];
        for (int i = 0; i < this.cellPositions.length; ++i) 
        {
        	for (int j = 0; j < this.cellPositions[i].length; ++j) 
        	{
        		this.cellPositions[i][j] = new Point();
        		// Cell (row 3, column 2) gets x = 2*56+19 = 131 and y = 3*56+101 = 269.
        		this.cellPositions[i][j].x = j * 56 + 18 + 1;
        		this.cellPositions[i][j].y = i * 56 + 100 + 1;
        	}
        }

        this.topRows = new int[8];
        
        resetBoard();//计时器 分数 清零所有 依关卡表修改
    }
    
    public void update(float secondsElapsed) 
    {
    	// started is only ever set, never cleared; restart() sets state 1 itself.
    	if (!started)
    	{
    		// fallTimer starts at fallStep, so the next settleStep call adds a positive frame
    		// time, passes the threshold and fades in the first column at once.
    		started = true;
    		columnIndex = 0;
            fallTimer = fallStep;
            state = 1;
    		game.hideLoading();
    		if (JewelsQuest.soundEnabled) 
    		{
    			game.gameStartSound.d();
    		}
    	}
    	
        else if (!this.paused) 
        {
            // Missing cases (3 while waiting for input, -1 while an animation runs) do nothing
            // here; taps, drags and listeners move the board on from them.
            switch (this.state) 
            {
                case 1:
                    settleStep(secondsElapsed);
                    break;
                case 2:
                    resolveMatches();
                    break;
                case 4:
                    stopSwap();
                    break;
                case 5:
                    dropNewJewels();
                    break;
                case 7:
                    resolveSwap();
                    break;
                case 8:
                    stopSwapBack();
                    break;
                case 9:
                    checkLevelEnd();
                    break;
                case 10:
                    showNoMoves();
                    break;
                case 11:
                    sweepToScore(secondsElapsed);
                    break;
                case 12:
                    updateScoreStep();
                    break;
                case 15:
                    sweepToEnd(secondsElapsed);
                    break;
                case 16:
                    showLevelEnd();
                    break;
            }
            
            // Only a full second idle in state 3 ends a combo. comboTimer is set back to 0 only in
            // applyMatches, so once past a second comboCount stays 0 until the next match.
            if (this.state == 3) 
            {
            	this.comboTimer += secondsElapsed;
                if (this.comboTimer >= 1f)
                {
                    this.comboCount = 0;//计时器一次通过 连击清零
                }
            }
            
            // The shown score steps 1 per frame and jumps another 100 while still more than 100
            // short. From 0 toward 350: 101, 202, 303, then 304, 305 and so on, one per frame,
            // until 350.
            if (this.scoreText.getValue() < this.score) 
            {
            	this.scoreText.setValue(this.scoreText
            			.getValue() + 1);
                if (this.scoreText.getValue() + 100 < this.score)
                {
                    this.scoreText.setValue(this.scoreText
                    		.getValue() + 100);
                    
                }
            }
            
            // The clock runs only in play states, not during settling, sweeps or result screens.
            // When it runs out, elapsed is clamped, the selection is dropped, the bottom-up sweep
            // is armed, and state 15 leads to game over.
            if (this.state == 3
                    || this.state == 4
                    || this.state == 5
                    || this.state == 7
                    || this.state == 8
                    || this.state == 2) 
            {
            	this.elapsed += secondsElapsed;
            	if (this.elapsed >= this.totalTime) 
            	{
            		this.elapsed = this.totalTime;
            		this.selectedJewel = null;
            		this.sweepRow = 9;
            		this.sweepTimer = this.sweepStep;
            		if (JewelsQuest.soundEnabled) 
            		{
            			game.loseSound.d();
            		}
            		this.state = 15;
            	}
            	
            	// Bar width follows the time left: with 150 of 300 seconds used it is drawn at
            	// half of timeBarWidth.
            	this.timeBar.updateFrame(this.timeBarWidth
            			* (this.totalTime - this.elapsed)
            			/ this.totalTime);
            }
        }
    }
    
    /**
     * Places a sparkle from obtainMarkBomb(type) centred in the 56-pixel cell on layer 3;
     * crackJewel passes 0 for levels 1..2 and 1 for levels 3..4. A sprite 40 pixels wide is moved
     * in by (56-40)/2 = 8.
     */
    private void spawnSparkle(int type, int row, int col) 
    {
    	FadeSprite newSparkle = game
    			.obtainMarkBomb(type);
        newSparkle
        		.a_(
        				this.cellPositions[row][col].x
        						+ (56 - newSparkle.m()) / 2f,
                        this.cellPositions[row][col].y
                        		+ (56 - newSparkle.A()) / 2f);
        this.scene.c(3).b(newSparkle);
        newSparkle.a(true);
        newSparkle.a(50, false,
                new SceneChangeListener(this, newSparkle));
    }
    
    /**
     * Returns the first row whose type is not -1. Cells that are empty (0) still count, so a
     * column whose rows 0 and 1 are off the board gives 2, and one with no board cells gives 10.
     */
    private int topRowOf(int column) 
    {
        for (int i = 0; i < 10; ++i)
    	{
    		if (this.jewelTypes[i][column] >= 0) 
    		{
    			return i;
    		}
    	}
    	return 10;
    }

    private void sweepToEnd(float secondsElapsed)
    {
    	this.advanceRowClear(16, secondsElapsed);
    }
    private void sweepToScore(float secondsElapsed)
    {
    	this.advanceRowClear(12, secondsElapsed);
    }
    
    //行清空动画（末尾隐藏掉）
    private void advanceRowClear(int nextState, float secondsElapsed) 
    {
    	this.sweepTimer += secondsElapsed;
    	if (this.sweepTimer > this.sweepStep)//0.1
    	{
    		this.sweepTimer = 0f;

    		for (int i = 0; i < 8; ++i)//列
    		{
    			if (this.blockerSprites[this.sweepRow][i] != null) 
    			{
    				this.blockerSprites[this.sweepRow][i].q();
                    this.blockerSprites[this.sweepRow][i]
                    		.a(this.fadeInColor.a());
    			}
    			
    			if (this.crackSprites[this.sweepRow][i] != null) 
    			{
    				this.crackSprites[this.sweepRow][i].q();
    				this.crackSprites[this.sweepRow][i].a(this.fadeInColor
    						.a());
    			}
    			
    			if (this.jewels[this.sweepRow][i] != null)
    			{
    				// flashJewel slides the candy a screen height down, off the board, rather than
    				// removing it.
    				flashJewel(this.jewels[this.sweepRow][i]);
    			}
    		}

    		// 逐行上升
    		this.sweepRow--;
    		// Row 0 has been handled, so the sweep ends and the board moves to the caller's next
    		// state.
    		if (this.sweepRow < 0 ) 
    		{
    			this.state = nextState;
    		}
    	}
    }
    
    // 减少石头层数
    private void decrementBlocker(int row, int col)
    {
    	if (this.blockerCounts[row][col] > 0)
    	{
    		this.blockerCounts[row][col]--;
    		this.blockerSprites[row][col]
    				.d(this.blockerCounts[row][col]);
    	}
    }
    
    /**
     * Sprites with b() 22..28 clear every sprite whose b() differs from theirs by a multiple of 7,
     * the same test as canMatch. That includes the jewel itself, which animateMove shows only as
     * an effect. Each hit goes through expandMatch, so specials it reaches fire in turn.
     */
    private void triggerColorClearJewel(CandySprite jewel) 
    {
    	if (jewel != null && jewel.b() >= 22 && jewel.b() <= 28) 
    	{
    		for (int i = 0; i < 10; ++i)
    		{
    			for (int j = 0; j < 8; ++j)
    			{
    				if (canMatch(jewel, this.jewels[i][j])) 
    				{
    					animateMove(i, j, jewel.getRow(),
    							jewel.getColumn());
    					expandMatch(i, j);// 加入matchMap
    				}
    			}
    		}
    	}
    }
    
    private void  expandMatch(int row, int col) 
    {
    	// triggerBlast asks for neighbours of edge cells; coordinates off the grid are ignored
    	// here.
    	if (row < 0  || row >= 10 || col < 0 || col >= 8) 
    	{
    		return;
    	}
    	// The cell goes into matchMap before its own specials fire. A blast or colour clear that
    	// reaches back to this cell then finds the key and stops, which ends the recursion.
    	if (this.jewels[row][col] != null && !this.matchMap.containsKey(this.keyOf(row, col)))
    	{
    		this.matchMap.put(this.keyOf(row, col),this.jewels[row][col]);
    		this.triggerBlast(this.jewels[row][col]);//消除周围八格
    		this.triggerLineClear(this.jewels[row][col]);//消行列
    		this.triggerColorClearJewel(this.jewels[row][col]);//消彩色
    	}
    }
    /**
     * Rows 0..9 and columns 0..7 are single digits, so each cell gets its own two-character key,
     * for example row 3, column 5 gives "35".
     */
    private String keyOf(int row, int col) 
    {
    	return new StringBuilder(String.valueOf(row)).append(col).toString();
    }
    
    //消除八个方向的宝石
    private void triggerBlast(CandySprite jewel) 
    {
    	if (jewel != null && jewel.b() >= 8 && jewel.b() <= 14) 
    	{
    		expandMatch(jewel.getRow() - 1,
    				jewel.getColumn() - 1);

    		expandMatch(jewel.getRow() - 1, jewel.getColumn());

    		expandMatch(jewel.getRow() - 1,
    				jewel.getColumn() + 1);

    		expandMatch(jewel.getRow(), jewel.getColumn() - 1);

    		expandMatch(jewel.getRow(), jewel.getColumn() + 1);

    		expandMatch(jewel.getRow() + 1,
    				jewel.getColumn() - 1);

    		expandMatch(jewel.getRow() + 1, jewel.getColumn());

    		expandMatch(jewel.getRow() + 1,
    				jewel.getColumn() + 1);
    	}
    }
    
    //行列清空
    private void triggerLineClear(CandySprite jewel) 
    {
    	if (jewel != null && jewel.b() >= 15 && jewel.b() <= 21) 
    	{
    		for (int i = 0; i < 10; ++i) 
    		{
    			expandMatch(i, jewel.getColumn());
    		}
    		
    		for (int j = 0; j < 8; ++j) 
    		{
    			expandMatch(jewel.getRow(), j);
    		}
    		
    		showColumnHint(jewel.getColumn());
    		showRowHint(jewel.getRow());
    	}
    }
    
    /**
     * State 1 brings the board in column by column, one column per fallStep. Columns with no
     * sprites are skipped in the same frame. The chosen column's blockers and cracks get
     * fadeOutColor and its candies fall from above. Once no column is left, the stars and result
     * buttons are hidden and matching starts in state 2.
     */
    private void settleStep(float secondsElapsed) 
    {
    	this.fallTimer += secondsElapsed;
    	if (this.fallTimer > this.fallStep) 
    	{
    		boolean hasSprites = false;
    		this.fallTimer = 0f;
    		while (this.columnIndex < 8)
    		{
    			for (int i = 0; i < 10; ++i)
    			{
    				if (this.blockerSprites[i][this.columnIndex] != null
    						|| this.crackSprites[i][this.columnIndex] != null
    						|| this.jewels[i][this.columnIndex] != null) 
    				{
    					hasSprites = true;
    				}
    			}
    			
    			// Leaves columnIndex on this column so the code below handles it; the increment at
    			// the end moves past it.
    			if (hasSprites) 
    			{
    				break;
    			}
    			this.columnIndex++;
    		}
    		if (hasSprites) 
    		{
    			for (int j = 0; j < 10; ++j) 
    			{
    				if (this.blockerSprites[j][this.columnIndex] != null) 
    				{
    					this.blockerSprites[j][this.columnIndex].q();
                        this.blockerSprites[j][this.columnIndex].a(
                        		this.fadeOutColor.a());
    				}
    				if (this.crackSprites[j][this.columnIndex] != null) 
    				{
    					this.crackSprites[j][this.columnIndex].q();
                        this.crackSprites[j][this.columnIndex]
                        		.a(this.fadeOutColor.a());
    				}
    				if (this.jewels[j][this.columnIndex] != null) 
    				{
    					this.dropJewel(this.jewels[j][this.columnIndex]);
    				}
    			}
    			this.columnIndex++;
    		}
    		else
    		{
    			game.starSprite1.b(false);
    			game.starSprite2.b(false);
    			game.starSprite3.b(false);
    			game.starSprite1.f(0f);
    			game.starSprite2.f(0f);
    			game.starSprite3.f(0f);
    			game.backButton.b(false);
                game.shareButton.b(false);
                game.nextButton.b(false);
                game.resetButton.b(false);
    			this.state = 2;
    		}
    	}
    }
    
    /**
     * Slides the candy straight down to its cell's y over z seconds, which is 0.15 s per 56 pixels
     * of screen height: an 840-pixel screen gives 15*0.15 = 2.25 s. A second modifier of half that
     * length runs in the same group, and OptionSelectListener is given this board and the candy.
     */
    private void dropJewel(CandySprite jewel) 
    {
    	if (jewel != null) 
    	{
    		int y = jewel.getRow();
    		int x = jewel.getColumn();
    		float z = JewelsQuest.screenHeight
    				/ 56
    				* 0.15f;
    		// 分组序列
    		org.andengine.c.a.k group = new org.andengine.c.a.k(new OptionSelectListener(this, jewel),
    				new org.andengine.c.a.j(z, jewel.d_(),
    						jewel.d_(),
    						jewel.n(),
    						this.cellPositions[y][x].y,
    						org.andengine.f.i.a.a.a()),
    				new org.andengine.c.a.a(z
    						/ 2f,
    						0f, 1f));
    		
    		// STATE_MOVING is set before the animation starts, so allIdle() holds state 2 until
    		// the candy leaves that state.
    		jewel.b(CandySprite.STATE_MOVING);
    		jewel.q();
    		jewel.a(group);
    		group.a(true);
    	}
    }
    
    /**
     * State 12 after a win. On a pass where the scene's b() is false, the else branch attaches
     * game.hudScene, copies best and current score to the game displays and stores the remaining
     * seconds. Later passes drain 2 s per frame at 100 points per second. At zero they save the
     * best score and pick the stars, and the pass after that starts the star animations and parks
     * the board at -1.
     */
    private void updateScoreStep() 
    {
    	if (this.scene.b()) 
    	{
    		if (this.timeLeft > 0f) 
    		{
    			float prevTime = this.timeLeft;
                this.timeLeft -= 2f;
                // The last step is clamped, so exactly 0 is reached: with 3 s left the frames add
                // 200 and then 100 points.
                if (this.timeLeft <= 0f) 
                {
                	this.timeLeft = 0f;
                }
                if (JewelsQuest.soundEnabled) 
                {
                	this.game.countSound.d();
                }
                this.game.scoreDisplay
                		.setValue(
                				(int) ((prevTime - this.timeLeft) * 100f)
                						+ this.game.scoreDisplay.getValue());
                this.timeBar.updateFrame(this.timeBarWidth * this.timeLeft
                		/ this.totalTime);
                if (this.timeLeft == 0f) 
                {
                	// Saved per level under "best" plus the level number, for example "best12";
                	// the key is only written when the new total beats the shown best.
                	SharedPreferences prefs = this.game
                			.getSharedPreferences("data", Context.MODE_APPEND);
                	SharedPreferences.Editor prefsEditor = prefs.edit();
                	if (this.game.scoreDisplay.getValue() > this.highScoreText
                			.getValue()) 
                	{
                		prefsEditor.putInt("best"
                				+ this.game.level,
                				this.game.scoreDisplay.getValue());
                	}
                	prefsEditor.commit();
                	// Rating from the final total: 30000 or more gives 3 stars, 26000..29999 gives
                	// 2, anything lower 1.
                	if (this.game.scoreDisplay.getValue() >= 30000) 
                	{
                		this.starRating = 3;
                	} 
                	else if (this.game.scoreDisplay.getValue() >= 26000) 
                	{
                		this.starRating = 2;
                	} 
                	else 
                	{
                		this.starRating = 1;
                	}
                }
    		} 
    		else 
    		{
    			// Each star up to starRating is reset with q(), made visible and given its own
    			// modifier and listener; stars above the rating stay hidden from settleStep.
    			if (this.starRating - 1 >= 0) 
    			{
    				this.game.starSprite1.q();
    				this.game.starSprite1.b(true);
                    org.andengine.c.a.k firstStar = new org.andengine.c.a.k(
                    		new Step1Listener(this),
                    		new org.andengine.c.a.q(.6f, 20f, 1f),
                            new org.andengine.c.a.a(
                            		.6f,
                            		0f, 1f));
                    this.game.starSprite1.a(firstStar);
    			}
    			if (this.starRating - 2 >= 0)
    			{
    				this.game.starSprite2.q();
                    this.game.starSprite2.b(true);
                    org.andengine.c.a.r newStar = new org.andengine.c.a.r(new Step2Listener(
                    		this),
                    		new org.andengine.c.a.b(.6f),
                            new org.andengine.c.a.k(
                            		new org.andengine.c.a.q(.6f, 20f, 1f),
                            		new org.andengine.c.a.a(.6f,0f, 1f)));
                    this.game.starSprite2.a(newStar);
    			}
    			if (this.starRating - 3 >= 0) 
    			{
    				this.game.starSprite3.q();
    				this.game.starSprite3.b(true);
                    org.andengine.c.a.r thirdStar = new org.andengine.c.a.r(
                    		new Step3Listener(this),
                    		new org.andengine.c.a.b(
                    				1.2f),
                            new org.andengine.c.a.k(new org.andengine.c.a.q(
                            		.6f, 20f,1f),
                            		new org.andengine.c.a.a(.6f,0f, 1f)));
                    this.game.starSprite3.a(thirdStar);
    			}
                this.state = -1;
    		}
    	}
    	else 
    	{
    		this.selectionHighlight.b(false);
    		this.scene.a(this.game.hudScene);
    		this.game.bestDisplay
    				.setValue(this.highScoreText.getValue());
    		this.game.scoreDisplay.setValue(this.scoreText.getValue());
    		this.timeLeft = this.totalTime - this.elapsed;
    	}
    }
    
    // 没有宝石处于移动状态
    private boolean allIdle()
    {
    	for (int i = 0; i < 10; ++i)
    	{
    		for (int j = 0; j < 8; ++j)
    		{
    			if (this.jewels[i][j] != null && this.jewels[i][j].getState() == CandySprite.STATE_MOVING)
    			{
    				return false;
    			}
    		}
    	}
    	return true;
    }
    
    /**
     * State 2 waits until no candy moves, then scans every cell with bothWays false so each run is
     * found once, from its first cell. Matched candies fire their specials and go into matchMap.
     * applyMatchBonus runs right after each cell's collect calls, while the lists still describe
     * that cell's runs. An empty map means the board is stable and goes to state 9.
     */
    private void resolveMatches() 
    {
    	if (allIdle()) 
    	{
    		this.matchMap.clear();
    		int lastMatchRow = -1;
    		int lastMatchCol = -1;
    		
    		for (int i = 0; i < 10; ++i) 
    		{
    			for (int j = 0; j < 8; ++j) 
    			{
    				collectHorizontal(i, j, false);
    				collectVertical(i, j, false);
    				if (this.horizontalMatches.size() >= 3)
    				{
    					for (int k = 0; k < this.horizontalMatches
    							.size(); ++k) 
    					{
    						CandySprite curJewel = (CandySprite) this.horizontalMatches
    								.get(k);
    						triggerBlast(curJewel);
    						triggerLineClear(curJewel);
    						triggerColorClearJewel(curJewel);
    						markSpecialSpread(curJewel);
    						this.matchMap.put(keyOf(
    								curJewel.getRow(),
    								curJewel.getColumn()),
    								curJewel);
    						// collect calls add the start cell last, so this keeps the start cell
    						// of the last run found; it becomes the target of the bonus blast
    						// below.
    						lastMatchRow = curJewel.getRow();
    						lastMatchCol = curJewel.getColumn();
    					}
    				}
    				
    				if (this.verticalMatches.size() >= 3)
    				{
    					for (int k = 0; k < this.verticalMatches
    							.size(); ++k) 
    					{
    						CandySprite curJewel = (CandySprite) this.verticalMatches
    								.get(k);
    						triggerBlast(curJewel);
    						triggerLineClear(curJewel);
    						triggerColorClearJewel(curJewel);
    						markSpecialSpread(curJewel);
    						this.matchMap.put(keyOf(
    								curJewel.getRow(),
    								curJewel.getColumn()),
    								curJewel);
    						lastMatchRow = curJewel.getRow();
    						lastMatchCol = curJewel.getColumn();
    					}
    				}
    				
    				applyMatchBonus(this.jewels[i][j]);
    			}
    		}
    		
    		if (this.matchMap.size() == 0) 
    		{
    			this.state = 9;
    		} 
    		else 
    		{
    			// From the fifth applied match of a combo onward (comboCount above 3), each pass
    			// also blasts a random blocker cell.
    			if (this.comboCount > 3) 
    			{
    				applyMatchBonusRandom(lastMatchRow, lastMatchCol);
    			}
    			applyMatches();
    		}
    	}
    }
    
    /**
     * A matched candy that is not a stone and has no crack on its cell also hits stones (b() 36
     * and up) directly above, below, left and right of it.
     */
    private void markSpecialSpread(CandySprite jewel) 
    {
        if (jewel != null && jewel.b() < 36 && crackLevels[jewel.getRow()][jewel.getColumn()] <= 0)
        {
        	markSpecialSpreadCell(jewel.getRow() + 1, jewel.getColumn());
        	markSpecialSpreadCell(jewel.getRow() - 1, jewel.getColumn());
        	markSpecialSpreadCell(jewel.getRow(), jewel.getColumn() + 1);
        	markSpecialSpreadCell(jewel.getRow(), jewel.getColumn() - 1);
        }
    }
    
    private void markSpecialSpreadCell(int row, int col) 
    {
    	if (row >= 0 && row < 10 && col >= 0 && col < 8) 
    	{
    		if (this.jewels[row][col] != null) 
    		{
    			if (this.jewels[row][col].b() >= 36) 
    			{
    				this.matchMap.put(this.keyOf(
    						row, col),
    						this.jewels[row][col]);
    			}
    		}
    	}
    }
    
    /**
     * Removes or damages every cell in matchMap, then goes to state 5 for refilling. The sound
     * index is clamped first: with 5 sounds and comboCount 7 it becomes 4 and then 5 after the
     * increment. Points use the already incremented count, so the first match of a combo scores a
     * plain candy as 10*(1+1) = 20.
     */
    private void applyMatches() 
    {
    	this.comboTimer = 0f;
    	if (this.comboCount > (this.game.jewelSounds).length - 1) 
        {
        	this.comboCount = (this.game.jewelSounds).length - 1;
        }
    	if (JewelsQuest.soundEnabled) 
    	{
    		(this.game.jewelSounds[this.comboCount]).d();
    	}
    	
    	this.comboCount++;
    	Iterator hashMapIterator = this.matchMap.entrySet()
    			.iterator();
    	while (hashMapIterator.hasNext()) 
    	{
    		CandySprite curJewel = (CandySprite) this.matchMap
    				.get(((Map.Entry) hashMapIterator.next()).getKey());
    		int row = curJewel.getRow();
    		int col = curJewel.getColumn();
    		// A cracked cell only loses a crack level; its candy stays in place until a later
    		// match reaches it with no crack left.
    		if (this.crackLevels[row][col] != 0) 
    		{
    			this.crackJewel(row, col);
    		} 
    		else 
    		{
    			//判断是不是普通宝石
    			if (curJewel.b() >= 36) 
    			{
    				// A stone with b() 36 is removed. Higher stones lose one level in both the
    				// type grid and the sprite, so a stone needs b()-35 hits.
    				if (curJewel.b() == 36) 
    				{
    					this.jewelTypes[row][col] = 0;
    					curJewel.p();
    					curJewel.a(false);
    					this.jewels[row][col] = null;
    				} 
    				else 
    				{
    					this.jewelTypes[row][col] = this.jewelTypes[row][col] - 1;
    					curJewel.a(curJewel.b() - 1);
    				}
    				this.score += 30;
    				showPopup(row, col);
    				if (JewelsQuest.soundEnabled) 
    				{
    					this.game.stoneSound.d();
    				}
    			} 
    			else 
    			{
    				this.jewelTypes[row][col] = 0;
        	
    				this.decrementBlocker(row, col);
        	
    				// Upgraded candies: b() 8..14 score 20, 15..21 score 30 and 22..28 score 40
    				// per combo step, and each shakes the scene for 0.3 s.
    				if (curJewel.b() > 7 && curJewel.b() < 29) 
    				{
    					showScoreEffect(row, col);
    					if (curJewel.b() > 7 && curJewel.b() < 15) 
    					{
    						if (JewelsQuest.soundEnabled)
    							this.game.blastSound.d();
    					
    						this.score += (20 * (this.comboCount+1));
    					} 
    					else if (curJewel.b() > 14 && curJewel.b() < 22)
    					{
    						if (JewelsQuest.soundEnabled)
    							this.game.fireSound.d();
    						this.score += (30 * (this.comboCount+1));
    					} 
    					else if (curJewel.b() > 21 && curJewel.b() < 29) 
    					{
    						if (JewelsQuest.soundEnabled) 
    						{
    							this.game.blastSound.d();
    						}
    						this.score += (40 * (this.comboCount+1));
    					}
                 
    					this.game.gameEngineScene.startShake(.3f, 6f);
    				} 
    				else 
    				{
    					EffectSprite jewelEfx = this.game
    							.obtainBomb();
    					jewelEfx
    							.a_(
    									this.cellPositions[row][col].x
    											+ (54 - jewelEfx
    													.m())
    											/ 2f + 5f,
    									this.cellPositions[row][col].y
    											+ (54 - jewelEfx
    													.A())
    											/ 2f);
    					this.scene.c(3).b(jewelEfx);
    					jewelEfx.a(true);
    					jewelEfx
    							.a(50, false, new LevelTransitionListener(this, jewelEfx));

    					// Candies with b() 29..35 also send a coin toward the point (215, 674).
    					if (curJewel.b() > 28
    							&& curJewel.b() < 36) 
    					{
    						showFallingCoin(curJewel.getRow(), curJewel
    								.getColumn());
    					}
    					this.score += (10 * (this.comboCount+1));
    				}
        	 
    				curJewel.p();
    				curJewel.a(false);
    				this.jewels[row][col] = null;
    			}
    		}
    	}
    	// Cleared so the map is empty for the next pass and holds no references to removed
    	// sprites.
    	this.matchMap.clear();
        this.state = 5;
    }
    
    /**
     * Lowers a crack by one hit and adds 35 points: level 1 and 3 disappear, 2 becomes 1 and 4
     * becomes 3, so levels 2 and 4 take two hits. It branches on the crack sprite's c() and needs
     * that sprite present, which resetBoard gives to every cell with level 1..4.
     */
    private void crackJewel(int row, int col)
    {
    	if (this.crackSprites[row][col].c() == 1) 
    	{
    		if (JewelsQuest.soundEnabled) 
    		{
    			this.game.lockSound.d();
    		}
    		spawnSparkle(0, row, col);
       
    		this.crackSprites[row][col].p();
    		this.crackSprites[row][col].a(false);
    		this.crackSprites[row][col] = null;
    		this.crackLevels[row][col] = 0;
    	} 
    	else if (this.crackSprites[row][col].c() == 2) 
    	{
    		if (JewelsQuest.soundEnabled) 
    		{
    			this.game.lockSound.d();
    		}
           
    		spawnSparkle(0, row, col);
    		this.crackSprites[row][col].a(1);
    		this.crackLevels[row][col] = 1;
    	}
    	else if (this.crackSprites[row][col].c() == 3) 
    	{
    		if (JewelsQuest.soundEnabled) 
    		{
    			this.game.iceSound.d();
    		}
    		
    		spawnSparkle(1, row, col);
    		
    		this.crackSprites[row][col].p();
    		this.crackSprites[row][col].a(false);
    		
    		this.crackSprites[row][col] = null;
    		this.crackLevels[row][col] = 0;
    	}
    	else if (this.crackSprites[row][col].c() == 4)
    	{
            if (JewelsQuest.soundEnabled)
            {
                this.game.iceSound.d();
            }
            spawnSparkle(1, row, col);
            this.crackSprites[row][col].a(3);
            this.crackLevels[row][col] = 3;
        }
        this.score += 35;
    }
    
    /**
     * Turns a long match into an upgraded candy instead of removing it. The plain candy (b() under
     * 8) at the scanned cell gets 7, 14, 21 or 28 added to b() and is taken back out of matchMap,
     * so it stays on the board with its colour unchanged in jewelTypes. The cell still counts as
     * hit for its blocker, shows an effect and triggers a random blocker blast.
     */
    private void applyMatchBonus(CandySprite junkyJewel) 
    {
    	int j = this.random.nextInt(100);
        if (this.horizontalMatches.size() >= 3 && this.verticalMatches.size() >= 3)
        {
        	if (junkyJewel.b() < 8) 
        	{
        		decrementBlocker(junkyJewel.getRow(),
        				junkyJewel.getColumn());
        		showScoreEffect(junkyJewel.getRow(),junkyJewel.getColumn());
                applyMatchBonusRandom(junkyJewel.getRow(),junkyJewel.getColumn());
                // A crossing of a horizontal and a vertical run rolls 0..99. At level 20 a roll
                // under 10 adds 28, 10..19 adds 21, and anything else adds 14; from level 80 on
                // the middle band ends at 80.
                if (j < this.game.level / 2)
                {
                	junkyJewel.a(junkyJewel.b() + 28);
                } 
                else if (j < (
                		this.game.level > 80 ? 80
                				: this.game.level))
                {
                	junkyJewel.a(junkyJewel.b() + 21);
                } 
                else 
                {
                	junkyJewel.a(junkyJewel.b() + 14);
                }
                this.score += 10;
                this.matchMap.remove(this.keyOf(
                		junkyJewel.getRow(),junkyJewel.getColumn()));
        	}
        } 
        else if (this.horizontalMatches.size() >= 4)
        {
        	if (junkyJewel.b() < 8)
        	{
        		decrementBlocker(junkyJewel.getRow(),
        				junkyJewel.getColumn());
        		showScoreEffect(junkyJewel.getRow(),junkyJewel.getColumn());
        		applyMatchBonusRandom(junkyJewel.getRow(),junkyJewel.getColumn());
        		// A run of exactly 4 gives +7, a blast candy. A run of 5 or more gives +14 for
        		// rolls 0..29, +21 for 30..69 and +28 for 70..99.
        		if (this.horizontalMatches.size() == 4) 
        		{
        			junkyJewel.a(junkyJewel.b() + 7);
        		} 
        		else if (j < 30) 
        		{
        			junkyJewel.a(junkyJewel.b() + 14);
        		} 
        		else if (j < 70)
        		{
        			junkyJewel.a(junkyJewel.b() + 21);
        		} else 
        		{
        			junkyJewel.a(junkyJewel.b() + 28);
        		}
                this.score += 10;
                this.matchMap.remove(this.keyOf(
                		junkyJewel.getRow(),junkyJewel.getColumn()));
        	}
        } 
        else if (this.verticalMatches.size() >= 4)
        {
        	if (junkyJewel.b() < 8)
        	{
        		decrementBlocker(junkyJewel.getRow(),
        				junkyJewel.getColumn());
        		showScoreEffect(junkyJewel.getRow(),junkyJewel.getColumn());
                applyMatchBonusRandom(junkyJewel.getRow(),junkyJewel.getColumn());
                if (this.verticalMatches.size() == 4) 
                {
                	junkyJewel.a(junkyJewel.b() + 7);
                } 
                else if (j < 30)
                {
                	junkyJewel.a(junkyJewel.b() + 14);
                } 
                else if (j < 70) 
                {
                	junkyJewel.a(junkyJewel.b() + 21);
                } 
                else 
                {
                	junkyJewel.a(junkyJewel.b() + 28);
                }
                this.score += 10;
                this.matchMap.remove(this.keyOf(
                		junkyJewel.getRow(),junkyJewel.getColumn()));
        	}
        }
    }
    
    // 随机选一个带石头的格子并消除
    private void applyMatchBonusRandom(int targetRow, int targetCol) 
    {
        int row = -1, col = -1;
        int z = 0;
        int j = countBlockers();
           
        if (j == 0)
        {
			return;
		}
   
        int randomBlocker = random.nextInt(j);
        for (int i = 0; i < 10; ++i)
        {
        	for (int k = 0; k < 8; ++k)
        	{
        		// This test has to match countBlockers exactly, or the random index could point
        		// past the last cell the scan finds.
        		if (this.blockerCounts[i][k] > 0
                        && this.jewels[i][k] != null
                        && this.jewels[i][k].b() < 36)
        		{
        			if (z == randomBlocker) 
        			{
        				row = i;
        				col = k;
        				break;
        			}
        			z++;
        		}
        	}
        	
        	if (row != -1) 
        	{
        		break;
        	}
        }
        
        if (this.jewels[row][col] != null) 
        {
        	triggerBlast(this.jewels[row][col]);
        	triggerLineClear(this.jewels[row][col]);
        	triggerColorClearJewel(this.jewels[row][col]);
        	markSpecialSpread(this.jewels[row][col]);
        }
        
        animateMove(row, col, targetRow, targetCol);
        expandMatch(row, col);
        if (JewelsQuest.soundEnabled) 
        {
        	this.game.bombSound.d();
        }
        this.game.gameEngineScene.startShake(.3f, 6f);
    }
    
    /**
     * Counts the cells that applyMatchBonusRandom can pick, using the same three tests as its
     * scan.
     */
    private int countBlockers()
    {
        int count = 0;
        
        for (int i = 0; i < 10; ++i) 
        {
        	for (int j = 0; j < 8; ++j) 
        	{
        		if (this.blockerCounts[i][j] <= 0
                        || this.jewels[i][j] == null
                        || this.jewels[i][j].b() >= 36) 
        		{
                    continue;
                }
                ++count;
        	}
        }
        return count;
    }
    
    /**
     * State 10: with no move left, the board parks at -1, slides every candy off the bottom, and
     * gives the scene an object built from 1.95 and a LoadCallback.
     */
    private void showNoMoves() 
    {
    	this.state = -1;
    	for (int i = 0; i < 10; ++i)
    	{
        	for (int j = 0; j < 8; ++j) 
        	{
        		if (this.jewels[i][j] != null) 
        		{
        			flashJewel(this.jewels[i][j]);
        		}
        	}
    	}
    	
    	this.scene.a(new org.andengine.b.b.b.b(1.95F, new LoadCallback(this)));
    }
    
    /**
     * State 9 runs once the board is stable. With no blocker count left it clears the selection,
     * arms the row sweep, raises "toplevel" and goes to state 11. Otherwise it waits for input in
     * state 3 if a swap can still match, or goes to state 10 if none can.
     */
    private void checkLevelEnd() 
    {
        if (noBlockersLeft()) 
        {
            if (this.selectedJewel != null) 
            {
                this.selectionHighlight.b(false);
                this.selectedJewel = null;
            }
            
            this.sweepRow = 9;
            this.sweepTimer = this.sweepStep;
            SharedPreferences settings = this.game.getSharedPreferences("data", Context.MODE_APPEND);
            SharedPreferences.Editor editor = settings.edit();
            // Playing level 5 with a stored "toplevel" of 5 stores 6; replaying level 3 leaves it
            // unchanged. The default of 1 applies before anything is stored.
            if (this.game.level >= settings.getInt("toplevel", 1)) 
            {
            	editor.putInt("toplevel", this.game.level + 1);
            }
            editor.commit();
            if (JewelsQuest.soundEnabled) 
            {
            	this.game.winSound.d();
            }
            this.state = 11;
        } 
        else if (hasAnyMove()) 
        {
        	this.state = 3;
        } 
        else 
        {
            if (this.selectedJewel != null) 
            {
            	this.selectionHighlight.b(false);
                this.selectedJewel = null;
            }
            if (JewelsQuest.soundEnabled) 
            {
            	this.game.noMoveSound.d();
            }
            this.state = 10;
        }
        return;
    }
    
    /**
     * Stops at the first cell that has a matching swap; canSwapAt only tries the right and lower
     * neighbours, so each adjacent pair is tested once.
     */
    private boolean hasAnyMove() 
    {
    	for (int i = 0; i < 10; ++i) 
        {
        	for (int j = 0; j < 8; ++j) 
        	{
                if (!canSwapAt(i, j)) 
                {
                    continue;
                }
                return true;
        	}
        }
        return false;
    }
    
    /**
     * Checks whether swapping this cell with its right or lower neighbour makes a run of 3. It
     * swaps the two type codes, collects runs through both cells with bothWays true, and swaps
     * back before returning. A neighbour counts only with type 1..35 and no crack. The scratch
     * lists are left overwritten.
     */
    private boolean canSwapAt(int row, int col) 
    {
    	boolean canSwap = true;
    	if (this.jewels[row][col] == null) 
    	{
    		canSwap = false;
    	}
    	else if (this.crackLevels[row][col] > 0)
    	{
    		canSwap = false;
    	}
    	else if (this.jewels[row][col].b() >= 36) 
    	{
    		canSwap = false;
    	}
    	else
    	{
    		if (col + 1 < 8 
    				&& this.jewelTypes[row][col + 1] > 0
    				&& this.crackLevels[row][col + 1] == 0 
    				&& this.jewelTypes[row][col + 1] < 36)
    		{
    			boolean hasMatch = false;
    			int t = this.jewelTypes[row][col];
    			this.jewelTypes[row][col] = this.jewelTypes[row][col + 1];
    			this.jewelTypes[row][col + 1] = t;
    			collectHorizontal(row, col, true);
    			if (this.horizontalMatches.size() >= 3) 
    			{
    				hasMatch = true;
    			}
    			if (!hasMatch)
    			{
    				collectVertical(row, col, true);
    				if (this.verticalMatches.size() >= 3)
		    		{
		    			hasMatch = true;
		    		}
    			}
    			if (!hasMatch)
    			{
    				collectHorizontal(row, col + 1, true);
		    		if (this.horizontalMatches.size() >= 3)
		    		{
		    			hasMatch = true;
		    		}
    			}
    			if (!hasMatch) 
    			{
    				collectVertical(row, col + 1, true);
    				if (this.verticalMatches.size() >= 3)
    				{
    					hasMatch = true;
    				}
    			}
    			
		    	// The swap is undone before the early return, so the type grid is always the same
		    	// when this method returns.
		    	t = this.jewelTypes[row][col];
		    	this.jewelTypes[row][col] = this.jewelTypes[row][col + 1];
		    	this.jewelTypes[row][col + 1] = t;
		    	if (hasMatch)
		    	{
		    		return canSwap;
		    	}
    		}
			if (row + 1 < 10
					&& this.jewelTypes[row + 1][col] > 0
					&& this.crackLevels[row + 1][col] == 0
					&& this.jewelTypes[row + 1][col] < 36) 
			{
				boolean hasMatch = false;
    			int t = this.jewelTypes[row][col];
    			this.jewelTypes[row][col] = this.jewelTypes[row + 1][col];
    			this.jewelTypes[row + 1][col] = t;
    			collectHorizontal(row, col, true);
    			if (this.horizontalMatches.size() >= 3)
    			{
    				hasMatch = true;
    			}
    			if (!hasMatch)
    			{
    				collectVertical(row, col, true);
    				if (this.verticalMatches.size() >= 3)
    				{
    					hasMatch = true;
    				}
    			}
    			if (!hasMatch)
    			{
    				collectHorizontal(row + 1, col, true);
		    		if (this.horizontalMatches.size() >= 3)
		    		{
		    			hasMatch = true;
		    		}
    			}
    			if (!hasMatch) 
    			{
    				collectVertical(row + 1, col, true);
    				if (this.verticalMatches.size() >= 3)
    				{
    					hasMatch = true;
    				}
    			}
    				
		    	t = this.jewelTypes[row][col];
		    	this.jewelTypes[row][col] = this.jewelTypes[row + 1][col];
		    	this.jewelTypes[row + 1][col] = t;
		    	if (hasMatch)
		    	{
		    		return canSwap;
		    	}
			}
			canSwap = false;
    	}
    	return canSwap;
	}
    
    /**
     * True once no cell needs more hits; off-board (-1) and cleared (0) counts both pass.
     */
    private boolean noBlockersLeft()
    {
    	for (int i = 0; i < 10; ++i)
    	{
        	for (int j = 0; j < 8; ++j) 
        	{
        		if (this.blockerCounts[i][j] > 0) 
        		{
        			return false;
        		}
        	}
    	}
    	return true;
    }
    
    /**
     * State 16 after the loss sweep: hides the highlight, attaches game.loseScene, calls
     * sendPausedMessage and parks the board at -1.
     */
    private void showLevelEnd()
    {
    	this.selectionHighlight.b(false);
    	this.scene.a(this.game.loseScene);
       
    	this.game.sendPausedMessage();
    	this.state = -1;
    }

    /**
     * State 4 plays the swap once and parks the board at -1; the next state comes from the
     * listener in animateSwap.
     */
    private void stopSwap() 
    {
        this.state = -1;
        animateSwap(true);
    }
    
    /**
     * Both candies slide to each other's position in 0.08 s. Only the target's sequence carries
     * ResultStateListener, so it is created once per swap; forward is true for a tried swap and
     * false for sliding back.
     */
    private void animateSwap(boolean forward) 
    {
    	org.andengine.c.a.r swapSeq = new org.andengine.c.a.r(
    			new org.andengine.c.a.j(.08f, this.selectedJewel.d_(),
                        this.targetJewel.d_(),
                        this.selectedJewel.n(),
                        this.targetJewel.n()));
    	org.andengine.c.a.r targetSwapSeq = new org.andengine.c.a.r(
    			new ResultStateListener(this, forward),
                new org.andengine.c.a.j(.08f, this.targetJewel.d_(),
                        this.selectedJewel.d_(),
                        this.targetJewel.n(),
                        this.selectedJewel.n()));

    	this.selectedJewel.q();
    	this.selectedJewel.a(swapSeq);
    	swapSeq.a(true);
    	this.targetJewel.q();
    	this.targetJewel.a(targetSwapSeq);
    	targetSwapSeq.a(true);
    }
    
    /**
     * State 5: every remaining candy falls, bottom row first so lower cells are emptied before
     * those above them move. Then each column with a board cell gets new candies of random type
     * 1..6 at its entry row until that cell stays filled. The board returns to state 2 to look for
     * chain matches.
     */
    private void dropNewJewels() 
    {
    	for (int i = 9; i >= 0; --i) 
    	{
    		for (int j = 0; j < 8; ++j) 
    		{
    			startChain(this.jewels[i][j], false);
    		}
    	}
    	
    	for (int k = 0; k < 8; ++k) 
    	{
    		if (this.topRows[k] == 10) 
    		{
    			continue;
    		}
    		// New candies start stacked above row 0: with three to add, they are placed 56, 112
    		// and 168 pixels above it.
    		int z = 0;
    		while (this.jewelTypes[this.topRows[k]][k] == 0) 
    		{
    			z++;
    			this.jewelTypes[this.topRows[k]][k] = this.random
    					.nextInt(6) + 1;
    			CandySprite jewel = this.game.obtainCandy(this.jewelTypes[this.topRows[k]][k]);
    			jewel.a_(this.cellPositions[0][k].x,this.cellPositions[0][k].y -  z * 56);
    			jewel.a(true);
    			jewel.setCell(this.topRows[k], k);
    			this.scene.c(1).b(jewel);
    			this.jewels[this.topRows[k]][k] = jewel;
    			this.jewels[this.topRows[k]][k].q();
    			// moveChainTo swaps this candy's cell with the chain's end, which leaves the entry
    			// cell empty again while the candy can still fall, so the loop adds another.
    			startChain(this.jewels[this.topRows[k]][k], true);
    		}
    	}
    	this.state = 2;
    }
    
    /**
     * Column effect from obtainFireV, centred on the 54-pixel width of the column at y 100, with a
     * GameSceneCallback.
     */
    private void showColumnHint(int column) 
    {
    	EffectSprite columnHint = this.game.obtainFireV();
        columnHint.a_(this.cellPositions[0][column].x + (54.0f - columnHint.m()) / 2f, 100f);
        this.scene.c(3).b(columnHint);
        columnHint.a(true);
        columnHint.a(100, false,
                new GameSceneCallback(this, columnHint));
    }
    
    /**
     * Row effect from obtainFireH starting at x 18, centred on the 54-pixel height of the row,
     * with a SceneLoadCallback.
     */
    private void showRowHint(int row) 
    {
    	EffectSprite rowHint = this.game.obtainFireH();
        rowHint.a_(18f, this.cellPositions[row][0].y + (54.0f - rowHint.A()) / 2f);
        this.scene.c(3).b(rowHint);
        rowHint.a(true);
        rowHint.a(100, false,
                new SceneLoadCallback(this, rowHint));
    }
    
    /**
     * Moves the candy along its waypoints for 0.1 s per cell of chainLength, then swaps type code
     * and sprite between its cell and the chain end and updates both cells through setCell. With
     * no waypoints it returns at once and the grids stay unchanged.
     */
    private void moveChainTo(CandySprite jewel)
    {
    	if (this.pathPoints.size() == 0) 
    	{
    		return;
    	}
    	
    	int row = jewel.getRow();
    	int col = jewel.getColumn();
    	// One more point than the queue holds, because the first point is the candy's current
    	// position.
    	org.andengine.c.a.p pathModifier = new org.andengine.c.a.p(this.pathPoints.size() + 1);
    	pathModifier.a(jewel.d_(), jewel.n());
    	while (this.pathPoints.size() != 0) 
    	{
    		Point point = (Point) this.pathPoints.remove();
    		pathModifier.a(point.x, point.y);
    	}
       
    	jewel.q();
    	jewel.b(CandySprite.STATE_MOVING);
    	org.andengine.c.a.l chainEntityModifier = new org.andengine.c.a.l(
    			0.1f * this.chainLength, pathModifier,
    			new SecondOptionSelectListener(this, jewel));
        jewel.a(chainEntityModifier);
       
    	// Type codes move with the sprites, so the chain end gets the candy's type and the candy's
    	// old cell gets the end's type, which is 0 for an empty cell.
    	int tempType = this.jewelTypes[this.chainRow][this.chainCol];
    	this.jewelTypes[this.chainRow][this.chainCol] = this.jewelTypes[row][col];
    	this.jewelTypes[row][col] = tempType;
        CandySprite other  = this.jewels[this.chainRow][this.chainCol];
        this.jewels[this.chainRow][this.chainCol] = this.jewels[row][col];
        if (this.jewels[this.chainRow][this.chainCol] != null) 
        {
        	this.jewels[this.chainRow][this.chainCol].setCell(this.chainRow,this.chainCol);
        }
        this.jewels[row][col] = other;
        if (this.jewels[row][col] != null) 
        {
        	this.jewels[row][col].setCell(row, col);
        }
    }
    
    /**
     * Stones and candies in cells with crack level 3 or more stay in place. Otherwise the chain
     * state is reset, the waypoints are built and the candy is moved along them.
     */
    private void startChain(CandySprite jewel, boolean chain) 
    {
    	if (jewel != null && jewel.b() < 36) 
    	{
    		if (this.crackLevels[jewel.getRow()][jewel.getColumn()] < 3) 
    		{
    				this.pathPoints.clear();
    				this.chainLength = 0;
        	
    				if (chain) 
    				{
    					// New candies first travel to the column's entry cell. The distance is the
    					// gap from the sprite's n() to that cell's y plus 10, in 56-pixel units,
    					// cut to a whole number because chainLength is an int: a 122-pixel gap
    					// gives (122+10)/56, stored as 2.
    					this.pathPoints.add(this.cellPositions[this.topRows[jewel.getColumn()]][jewel.getColumn()]);
    					this.chainRow = this.topRows[jewel.getColumn()];
    					this.chainCol = jewel.getColumn();
    					this.chainLength += (this.cellPositions[this.topRows[jewel.getColumn()]][jewel.getColumn()].y - jewel.n() + 10.0f) / 56.0f;
    				}
    				extendChain(jewel.getRow(), jewel.getColumn());
    				moveChainTo(jewel);
    		}
    	}
    }
    
    /**
     * Extends the path one step at a time until none fits: straight down first, then down-left,
     * then down-right, always from the newest end.
     */
    private void extendChain(int firstrow, int firstcol) 
    {
    	if (extendChainDown(firstrow, firstcol))
    	{
    		extendChain(this.chainRow, this.chainCol);
    	}
    	else if (extendChainDownLeft(firstrow, firstcol)) 
    	{
    		extendChain(this.chainRow, this.chainCol);
      	}
    	else if (extendChainDownRight(firstrow, firstcol)) 
      	{
    		extendChain(this.chainRow, this.chainCol);
      	}
    }
    
    /**
     * Walks down over empty cells (type 0) and stops before the first filled cell. A cell with
     * crack 3 or more is entered and then ends the walk. From row 2 with rows 3 and 4 empty and
     * row 5 filled, the end is row 4 and chainLength grows by 2. It does nothing if the starting
     * cell has crack 3 or more.
     */
    private boolean extendChainDown(int fromRow, int fromCol)
    {
    	boolean gotNewPos = false;
    	if (this.crackLevels[fromRow][fromCol] < 3) 
    	{
    		int i = fromRow + 1;
    		while (i < 10 && this.jewelTypes[i][fromCol] == 0) 
    		{
    			gotNewPos = true;
    			i++;
    			// 遇到冰块停在冰块所在格
    			if (this.crackLevels[i - 1][fromCol] >= 3) 
    			{
    				gotNewPos = true;
    				break;
    			}
    		}
    		
    		if (gotNewPos)
    		{
    			i--;
    			this.pathPoints.add(this.cellPositions[i][fromCol]);
    			this.chainRow = i;
    			this.chainCol = fromCol;
    			this.chainLength += this.chainRow - fromRow;
    		}
    	} 
    	return gotNewPos;
    }
    
    /**
     * Moves one cell diagonally down-right when reachable() allows that cell, adding one to
     * chainLength.
     */
    private boolean extendChainDownRight(int fromRow, int fromCol) 
    {
    	boolean gotNewPos = false;
    	int row = fromRow + 1;
    	if (row < 10 && fromCol + 1 < 8)
    	{
    		if (reachable(row, fromCol + 1)) 
    		{
    			gotNewPos = true;
    			this.pathPoints.add(this.cellPositions[row][fromCol + 1]);
    			this.chainRow = row;
    			this.chainCol = (fromCol + 1);
    			this.chainLength += 1;
    		}
    	}
    	return gotNewPos;
    }
    
    /**
     * Moves one cell diagonally down-left when reachable() allows that cell, adding one to
     * chainLength.
     */
    private boolean extendChainDownLeft(int fromRow, int fromCol) 
    {
    	boolean gotNewPos = false;
    	int row = fromRow + 1;
    	if (row < 10 && fromCol - 1 >= 0) 
    	{
    		if (reachable(row, fromCol - 1)) 
    		{
    			gotNewPos = true;
    			this.pathPoints
    			.add(this.cellPositions[row][fromCol - 1]);
    			this.chainRow = row;
    			this.chainCol = (fromCol - 1);
    			this.chainLength += 1;
    		}
    	}
        return gotNewPos;
    }
    
    /**
     * A diagonal target is allowed only when it is empty and nothing will fall into it from
     * straight above. Scanning up from the target, the first deciding cell wins: a stone, crack 3
     * or more, or an off-board cell allows it; a movable candy (1..35) or the column's empty entry
     * cell refuses it. A scan that passes row 0 allows it.
     */
    private boolean reachable(int row, int col) 
    {
    	boolean isOK = false;
    	if (this.jewelTypes[row][col] == 0) 
    	{
    		isOK = true;
    		while (row >= 0) 
    		{
    			if (this.jewelTypes[row][col] >= 36) 
    			{
    				isOK = true;
    				break;
    			}
    			
    			if (this.crackLevels[row][col] >= 3) 
    			{
    				isOK = true;
    				break;
    			}
    			
    			if (this.jewelTypes[row][col] > 0
    					&& this.jewelTypes[row][col] < 36) 
    			{
    				isOK = false;
    				break;
    			}
    			
    			if (this.jewelTypes[row][col] < 0)
    			{
    				isOK = true;
    				break;
    			}
    			
    			if (this.jewelTypes[row][col] == 0
    					&& row == this.topRows[col]) 
    			{
    				isOK = false;
    				break;
    			}
    			--row;
    		}
    	} 
    	return isOK;
    }
    
    /**
     * State 8 replays the swap with forward false after a swap made no match, and parks the board
     * at -1 until the listener fires.
     */
    private void stopSwapBack() 
    {
        this.state = -1;
        animateSwap(false);
    }
    
    /**
     * State 7, after a forward swap: collects runs through both swapped cells with bothWays true.
     * The selected cell's bonus is applied before the target's collect calls overwrite the lists.
     * No match plays the swap-back sound and goes to state 8; otherwise the matches are applied
     * and the selection ends.
     */
    private void resolveSwap() 
    {
        this.matchMap.clear();
        collectHorizontal(this.selectedJewel.getRow(), this.selectedJewel.getColumn(),true);
        collectVertical(this.selectedJewel.getRow(), this.selectedJewel.getColumn(), true);
        if (this.horizontalMatches.size() >= 3)
        {
        	for (int i = 0; i < this.horizontalMatches.size(); ++i) 
        	{
        		CandySprite curJewel = (CandySprite) this.horizontalMatches.get(i);
        		triggerBlast(curJewel);
        		triggerLineClear(curJewel);
        		triggerColorClearJewel(curJewel);
        		markSpecialSpread(curJewel);
        		this.matchMap.put(keyOf(curJewel.getRow(),curJewel.getColumn()), curJewel);
        	}
        }
        if (this.verticalMatches.size() >= 3) 
        {
        	for (int i = 0; i < this.verticalMatches.size(); ++i) 
        	{
        		CandySprite curJewel = (CandySprite) this.verticalMatches
        				.get(i);
        		triggerBlast(curJewel);
        		triggerLineClear(curJewel);
        		triggerColorClearJewel(curJewel);
        		markSpecialSpread(curJewel);
        		this.matchMap.put(
        				keyOf(curJewel.getRow(), curJewel.getColumn()),
	            curJewel);
        	}
        }
        applyMatchBonus(this.selectedJewel);
        collectHorizontal(this.targetJewel.getRow(), this.targetJewel.getColumn(),true);
        collectVertical(this.targetJewel.getRow(), this.targetJewel.getColumn(),true);
        if (this.horizontalMatches.size() >= 3)
        {
        	for (int i = 0; i < this.horizontalMatches.size(); ++i)
        	{
        		CandySprite curJewel = (CandySprite) this.horizontalMatches
            			.get(i);
        		triggerBlast(curJewel);
        		triggerLineClear(curJewel);
        		triggerColorClearJewel(curJewel);
        		markSpecialSpread(curJewel);
        		this.matchMap.put(keyOf(curJewel.getRow(),curJewel.getColumn()), curJewel);
        	}
        }
        if (this.verticalMatches.size() >= 3) 
        {
        	CandySprite curJewel;
        	for (int i = 0; i < this.verticalMatches.size(); ++i) 
        	{
        		curJewel = (CandySprite) this.verticalMatches
        				.get(i);
        		triggerBlast(curJewel);
        		triggerLineClear(curJewel);
        		triggerColorClearJewel(curJewel);
        		markSpecialSpread(curJewel);
        		this.matchMap.put(
        				keyOf(curJewel.getRow(),
        						curJewel.getColumn()),
	            curJewel);
        	}
        }
        applyMatchBonus(this.targetJewel);
        if (this.matchMap.size() == 0)
        {
        	if (JewelsQuest.soundEnabled) 
        	{
        		this.game.swapBackSound.d();
        	}
        	this.state = 8;
        } 
        else 
        {
        	if (this.comboCount > 3) 
        	{
        		applyMatchBonusRandom(this.selectedJewel.getRow(),
        				this.selectedJewel.getColumn());
        	}
        	applyMatches();
        	this.selectedJewel = null;
        	this.targetJewel = null;
        }
    }
    
    // 只从一段相同宝石的起点开始收集，bothWays为真时向两侧收集
    private void collectHorizontal(int row, int column, boolean bothWays) 
    {
    	// Only types 1 to 7 start a run. With bothWays false a cell only starts collecting when
    	// the cell to its left differs, so a scan over every cell reports each run once. With
    	// bothWays true the whole run through the cell is collected. The start cell is added last.
    	this.horizontalMatches.clear();
    	// On a row typed 2,2,2,5 the scan at column 0 collects columns 1 and 2 and then 0, three
    	// cells; columns 1 and 2 collect nothing because their left neighbour is the same type.
    	if (this.jewelTypes[row][column] > 0 
    			&& this.jewelTypes[row][column] <= 7
               && (bothWays
               || column <= 0 
               || this.jewelTypes[row][column]!= this.jewelTypes[row][column - 1]))
       	{
    		int type = this.jewelTypes[row][column];
    		for (int i = column + 1; i < 8; ++i) 
    		{
    			if (type == this.jewelTypes[row][i]) 
    			{
    				this.horizontalMatches.add(this.jewels[row][i]);
    			}
    			else
    			{
    				break;
    			}
    		}
    		
    		if (bothWays) 
    		{
    			for (int i = column - 1; i >= 0; --i) 
    			{
    				if (type != this.jewelTypes[row][i]) 
    				{
    					break;
    				}
    				this.horizontalMatches.add(this.jewels[row][i]);
    			}
    		}
    		// The start cell is added after the others, so it is always the last element.
    		this.horizontalMatches.add(this.jewels[row][column]);
       	}
    }
    
    /**
     * Works like collectHorizontal but down a column, and without bothWays a run only starts at
     * its topmost cell.
     */
    private void collectVertical(int row, int column, boolean bothWays) 
    {
        this.verticalMatches.clear();
        // Same rules as collectHorizontal, with the cell above taking the place of the cell to the
        // left.
        if (this.jewelTypes[row][column] > 0 
        		&& this.jewelTypes[row][column] <= 7 
        		&& (bothWays
                || row <= 0 
                || this.jewelTypes[row][column] != this.jewelTypes[row - 1][column]))
        {
        	int type = this.jewelTypes[row][column];
        	for (int i = row + 1; i < 10; ++i) 
        	{
        		if (type == this.jewelTypes[i][column]) 
        		{
        			this.verticalMatches.add(this.jewels[i][column]);
        		} 
        		else 
        		{
        			break;
        		}
        	}
        	if (bothWays) 
        	{
        		for (int i = row - 1; i >= 0; --i) 
        		{
        			if (type != this.jewelTypes[i][column]) 
        			{
        				break;
        			}
        			this.verticalMatches.add(this.jewels[i][column]);
        		}
        	}
        	this.verticalMatches.add(this.jewels[row][column]);
      	}
    }
    
    // 同色（类型相差7的倍数）
    private boolean canMatch(CandySprite first, CandySprite second) 
    {
    	boolean flag = true;
    	if (first != null && second != null) 
    	{
    		int firstType = first.b();
    		int secondType = second.b();
        
    		if (firstType >= secondType && (firstType - secondType) % 7 != 0 || firstType < secondType && (secondType - firstType) % 7 != 0) 
    		{
    			flag = false;
            }
    	} 
    	else 
    	{
    		flag = false;
    	}
    	return flag;
    }

    /**
     * Each removeLater overload passes game.a() a task built with this board and the given sprite;
     * the three differ only in sprite type and task class.
     */
    void removeLater(EffectSprite effect) 
    {
        this.game.a(new ResetRunnable(this, effect));
    }
    
    void removeLater(FadeSprite sparkle) 
    {
        this.game.a(new DelayedTask(this, sparkle));
    }
    
    void removeLater(Coin coin) 
    {
        this.game.a(new DelayedRestartTask(this, coin));
    }
    
    /**
     * Shows a hit on the source cell. For another cell it also places a trail from obtainRay: with
     * targetRow -1 just above the source and turned by a value from its y, otherwise at the target
     * cell and turned using the offsets between the two cells. The trail gets a
     * SceneTransitionListener.
     */
    private void animateMove(int sourceRow, int sourceCol, int targetRow, int targetCol) 
    {
    	if (sourceRow == targetRow && sourceCol == targetCol) 
    	{
    		showScoreEffect(sourceRow, sourceCol);
    	} 
    	else
    	{
        	EffectSprite trail = this.game.obtainRay();
           
        	if (targetRow == -1) 
        	{
        		float angle;
        		if (this.cellPositions[sourceRow][sourceCol].y < 153f)
        		{
        			angle = 180f;
        		}
        		else 
        		{
        			angle = this.cellPositions[sourceRow]
    								[sourceCol].y + 27;
        		} 
        		trail.i(angle);
        		trail.a_(
        				this.cellPositions[sourceRow][sourceCol].x
        						+ (54 - trail.m()) / 2f,
        						this.cellPositions[sourceRow][sourceCol].y
        						- trail.A());
        	} 
        	else
        	{
        		trail.i(org.andengine.f.h.a.a(this.cellPositions[sourceRow][sourceCol].x, this.cellPositions[sourceRow][sourceCol].y,
                        this.cellPositions[targetRow][targetCol].x,this.cellPositions[targetRow][targetCol].y));
        		trail.a_(
        				this.cellPositions[targetRow][targetCol].x
        						+ (54 - trail.m()) / 2f,
        						this.cellPositions[targetRow][targetCol].y
        						+ 27);
        		trail.c(
                     org.andengine.f.h.a.a(org.andengine.f.h.a.a((float) (this.cellPositions[sourceRow][sourceCol].y - this.cellPositions[targetRow][targetCol].y),
                     (float) (this.cellPositions[sourceRow][sourceCol].x - this.cellPositions[targetRow][targetCol].x))) - 90f);
        	}

        	this.scene.c(3).b(trail);
        	trail.a(true);
        	trail.a(80, false, new SceneTransitionListener(this, trail));
        	showScoreEffect(sourceRow, sourceCol);
    	}
    }

    /**
     * Places an effect from obtainBombRay centred in the 54-pixel cell area on layer 3, with a
     * ScreenTransitionListener.
     */
    private void showScoreEffect(int row, int col) 
    {
        EffectSprite effect = this.game.obtainBombRay();
        effect.a_(this.cellPositions[row][col].x
                + (54 - effect.m()) / 2f, this.cellPositions[row][col].y
                + (54 - effect.A()) / 2f);
        this.scene.c(3).b(effect);
        effect.a(true);
        effect.a(40, false, new ScreenTransitionListener(this, effect));
    }
    
    /**
     * Completes a swap in the grids. Each sprite is moved to the other's cell position, the two
     * references are exchanged and the new cells set, so selectedJewel then refers to the candy
     * now in the first tapped cell. The two type codes are exchanged to match.
     */
    final void swapGrid() 
    {
        int selectedRow = this.selectedJewel.getRow();
        int selectedCol = this.selectedJewel.getColumn();
        int targetRow = this.targetJewel.getRow();
        int targetCol = this.targetJewel.getColumn();
        // swap 
        this.selectedJewel.a_(this.cellPositions[targetRow][targetCol].x, this.cellPositions[targetRow][targetCol].y);
        this.targetJewel.a_(this.cellPositions[selectedRow][selectedCol].x, this.cellPositions[selectedRow][selectedCol].y);
        
        CandySprite slot1 = this.selectedJewel;
        this.selectedJewel = this.targetJewel;
        this.selectedJewel.setCell(selectedRow, selectedCol);
        this.targetJewel = slot1;
        this.targetJewel.setCell(targetRow, targetCol);
        this.jewels[this.selectedJewel.getRow()][this.selectedJewel.getColumn()] = this.selectedJewel;
        this.jewels[this.targetJewel.getRow()][this.targetJewel.getColumn()] = this.targetJewel;
        
        // Indexes come from the updated sprites, so the two type codes trade places in the same
        // way as the sprites did.
        int tempType = this.jewelTypes[this.selectedJewel.getRow()][this.selectedJewel.getColumn()];
        this.jewelTypes[this.selectedJewel.getRow()][this.selectedJewel.getColumn()] = this.jewelTypes[this.targetJewel.getRow()][this.targetJewel.getColumn()];
        this.jewelTypes[this.targetJewel.getRow()][this.targetJewel.getColumn()] = tempType;
    }
    
    // 重新随机普通宝石，并让所有宝石重新落下
    final void shuffleJewels()
    {
    	for (int i = 0; i < this.blockerCounts.length; ++i)
    	{
    		for (int j = 0; j < this.blockerCounts[i].length; ++j)
    		{
    			if (this.jewels[i][j] != null)
    			{
    				if (this.jewels[i][j].b() < 36)
    				{
    					this.jewels[i][j].p();
    					this.jewels[i][j].a(false);
    					this.jewelTypes[i][j] = this.random.nextInt(6) + 1;
    					this.jewels[i][j] = this.game.obtainCandy(this.jewelTypes[i][j]);
    					this.jewels[i][j].a_(this.cellPositions[i][j].x, this.cellPositions[i][j].y);
    					this.jewels[i][j].a(true);
    					this.jewels[i][j].setCell(i, j);
    					this.scene.c(1).b(this.jewels[i][j]);
    					this.jewels[i][j].f(0f);
    				}
    				else
    				{
    					this.jewels[i][j].f(0f);
    				}
    				this.jewels[i][j].a_(this.cellPositions[i][j].x, this.cellPositions[i][j].y - JewelsQuest.screenHeight);
    				dropJewel(this.jewels[i][j]);
    			}
    		}
    	}
    }
    
    /**
     * Slides the candy one screen height further down over the same duration formula as dropJewel,
     * which moves it off the board; the grids are not changed.
     */
    private void flashJewel(CandySprite jewel) 
    {
    	if (jewel != null) 
    	{
    		float z = JewelsQuest.screenHeight / 56 * 0.15f;
    		org.andengine.c.a.j dropAnim = new org.andengine.c.a.j(
    				z, jewel.d_(), jewel.d_(), jewel.n(),
                    jewel.n() + JewelsQuest.screenHeight, org.andengine.f.i.a.c.a());
    		jewel.q();
    		jewel.a(dropAnim);
    		dropAnim.a(true);
    	}
    }
    
    /**
     * Places a coin centred on the cell on layer 3 and moves it to (215, 674). The duration is the
     * library call's result for the coin's position and that point, divided by 300, and a
     * HealthDamageListener is given the coin.
     */
    private void showFallingCoin(int row, int col) 
    {
    	Coin coin = this.game.obtainCoin();
    	coin
    			.a_(
    					this.cellPositions[row][col].x
    							+ (54 - coin.m()) / 2f,
    							this.cellPositions[row][col].y
    							+ (54 - coin.A()) / 2f);
    	
    	coin.a(true);
    	this.scene.c(3).b(coin);
    	
    	float duration = org.andengine.f.h.a.a(
    			coin.d_(), coin.n(), 215f, 674f)/ 300f;
    	org.andengine.c.a.j dropAnim = new org.andengine.c.a.j(
    			duration, coin.d_(), 215f,coin.n(), 674f, new HealthDamageListener(this, coin));
    	dropAnim.a(true);
    	coin.a(dropAnim);
    }
    
    /**
     * Adds the bar background centred at y 680 and the bar 29 pixels right and 11 pixels down
     * inside it. The bar's full width is stored before any updateFrame call, and the scene is
     * given an object built from a library call on 15 and 25 and an IntegrityCheckCallback.
     */
    private void setupProgressBar() 
    {
    	org.andengine.c.e.e bg = new org.andengine.c.e.e(0f, 0f, game.timeBgTexture,
    			game.v());
    	this.scene.c(0).b(bg);
    	bg.a_((JewelsQuest.screenWidth - bg.m()) / 2f, 680f);
    	this.timeBar = new TimedSprite(0f, 0f,
    			game.timeBarTexture,
                game.v());
    	this.scene.c(0).b(this.timeBar);
    	this.timeBar.a_(bg.d_() + 29f, bg.n() + 11f);
    	this.timeBarWidth = this.timeBar.m();
    	
    	this.scene.a(new org.andengine.b.b.b.b(
        		org.andengine.f.h.a.a(15, 25),
                new IntegrityCheckCallback(this)));
   }
    
    /**
     * Stone-hit effect from obtainStoneBomb, centred on the 56-pixel cell on layer 2 below the
     * other effects, with a MenuTransitionListener.
     */
    private void showPopup(int row, int col) 
    {
    	EffectSprite popup = this.game.obtainStoneBomb();
        popup.a_(this.cellPositions[row][col].x
                        + (56 - popup.m()) / 2f, this.cellPositions[row][col].y
                        + (56 - popup.A()) / 2f);
        this.scene.c(2).b(popup);
        popup.a(true);
        popup.a(50, false, new MenuTransitionListener(this, popup));
    }
    
    /**
     * Adds the pause button 14 pixels from the right edge, also passing it to the scene's a(),
     * then the HUD image and the score, level and best labels on layer 0. Score and best use
     * six-digit number displays, the level three digits, each placed relative to its label.
     */
    private void buildHud() 
    {    	//右上角pause按钮
    	ButtonSprite pause = new VibrateTask(this,
    			0f, 0f, game.pauseTexture,
                game.v());
        pause.a_(JewelsQuest.screenWidth - pause.m() - 14f, 16f);
        this.scene.c(0).b(pause);
        this.scene.a(pause);
       
        org.andengine.c.e.e hud = new org.andengine.c.e.e(0f, 0f, game.topTexture, game.v());
        this.scene.c(0).b(hud);
        hud.a_(4f, 6f);
        
    	org.andengine.c.e.e score = new org.andengine.c.e.e(0f, 0f, game.scoreTexture, game.v());
    	org.andengine.c.e.e level = new org.andengine.c.e.e(0f, 0f, game.levelTexture, game.v());
    	org.andengine.c.e.e highscore = new org.andengine.c.e.e(0f, 0f, game.bestTexture, game.v());
        this.scene.c(0).b(score);
        this.scene.c(0).b(level);
        this.scene.c(0).b(highscore);
        level.a_((JewelsQuest.screenWidth - level.m()) / 2f - 44f, 18f);
        // Score and best labels share the level label's y, taken after the level label has been
        // placed.
        score.a_(30f, level.n());
        highscore.a_(280f, level.n());
        
        this.scoreText = new NumberDisplay(6, 108f, 22f, true, this.game.fonts[0],this.scene, this.game);
        this.scoreText.attachDigits(0);
        this.scoreText.setPosition(score.d_() - 12f,score.n() + 22f);
        
        this.highScoreText = new NumberDisplay(6, 108f, 22f, true, this.game.fonts[0], this.scene, this.game);
        this.highScoreText.attachDigits(0);
        this.highScoreText.setPosition(highscore.d_() - 20f,highscore.n() + 22f);
        
        this.levelText = new NumberDisplay(3, 54f, 22f, true, this.game.fonts[0], this.scene, this.game);
        this.levelText.attachDigits(0);
        this.levelText.setPosition(level.d_() + 10f, level.n() + 22f);
    }
    
    /**
     * Detaches every blocker, candy and crack sprite with p() and a(false) and nulls the cells, so
     * resetBoard starts from empty grids on a restart.
     */
    private void clearBoardSprites() 
    {
        for (int i = 0; i < 10; ++i) 
        {
        	for (int j = 0; j < 8; ++j) 
        	{
        		if (this.blockerSprites[i][j] != null) 
        		{
        			this.blockerSprites[i][j].p();
        			this.blockerSprites[i][j].a(false);
        			this.blockerSprites[i][j] = null;
        		}
             
        		if (this.jewels[i][j] != null)
        		{
        			this.jewels[i][j].p();
        			this.jewels[i][j].a(false);
        			this.jewels[i][j] = null;
        		}
             
        		if (this.crackSprites[i][j] != null) 
        		{
        			this.crackSprites[i][j].p();
        			this.crackSprites[i][j].a(false);
        			this.crackSprites[i][j] = null;
        		}
        	}
        }
    }
    
    /**
     * Loads the level maps and rebuilds every cell. Needs the HUD and time bar from the
     * constructor and the grids from init(). Cells whose blocker count is -1 are not part of the
     * board.
     */
    private void resetBoard() 
    {
        System.gc();
        // The level is loaded before the two grids are read.
        this.game.loadLevel(this.game.level);
      
        this.blockerCounts = this.game.getLevelGrid(this.game.level);
        this.crackLevels = this.game.getSavedGrid(this.game.level);
     
        for (int i = 0; i < 10; ++i) 
        {
        	for (int j = 0; j < 8; ++j) 
        	{
        		// Every on-board cell gets a blocker sprite and a candy. Candies start one screen
        		// height above their cell and are brought in by settleStep.
        		if (this.blockerCounts[i][j] != -1) 
        		{
        			this.blockerSprites[i][j] = this.game
        					.obtainBlocker(this.blockerCounts[i][j]);
        			this.blockerSprites[i][j].a(true);
        			this.blockerSprites[i][j]
        					.a_(this.cellPositions[i][j].x - 1,
        							this.cellPositions[i][j].y - 1);
        			this.scene
        					.c(0).b(this.blockerSprites[i][j]);
        			this.blockerSprites[i][j].f(0f);

        			// Crack values of 5 and up place a stone of type value+31: 5 gives 36 (one
        			// hit), 7 gives 38 (three hits).
        			if (this.crackLevels[i][j] >= 5)
        			{
        				this.jewelTypes[i][j] = this.crackLevels[i][j] + 35 - 4;
        			} 
        			else
        			{
        				this.jewelTypes[i][j] = this.random.nextInt(6) + 1;
        			}
                    
        			this.jewels[i][j] = this.game.obtainCandy(this.jewelTypes[i][j]);
        			this.jewels[i][j].a_(this.cellPositions[i][j].x, this.cellPositions[i][j].y - JewelsQuest.screenHeight);
        			this.jewels[i][j].a(true);
        			this.jewels[i][j].setCell(i, j);
        			this.scene.c(1).b(this.jewels[i][j]);
        			this.jewels[i][j].f(0f);
        		}
        		else
        		{
        			this.jewelTypes[i][j] = -1;
        			this.blockerSprites[i][j] = null;
        		}
        		if (this.crackLevels[i][j] != 0) 
        		{
        			// A stone marker is no crack, so the level is reset to 0 and the cell can be
        			// matched and selected by its stone rules alone.
        			if (this.crackLevels[i][j] >= 5) 
        			{
        				this.crackLevels[i][j] = 0;
        				this.crackSprites[i][j] = null;
        			}
        			else
        			{
        				this.crackSprites[i][j] = this.game.obtainCrack();
        				this.crackSprites[i][j].a(true);
        				this.crackSprites[i][j].a(this.crackLevels[i][j]);
        				this.crackSprites[i][j]
        						.a_(this.cellPositions[i][j].x - 1,
        								this.cellPositions[i][j].y - 1);
        				this.scene
        						.c(2).b(this.crackSprites[i][j]);
        				this.crackSprites[i][j].q();
        				this.crackSprites[i][j].f(0f);
        			}
        		}
        		else 
        		{
        			this.crackSprites[i][j] = null;
        		}
        	}
        }
        
        
        // Computed after the type grid is filled, since topRowOf reads it.
        for (int k = 0; k < this.topRows.length; ++k)
        {
        	this.topRows[k] = topRowOf(k);
        }
        
        // Best score for this level from preferences, 0 if none is saved.
        int best = this.game.getSharedPreferences("data",
        				Context.MODE_APPEND).getInt("best" + this.game.level, 0);
        
        // Score, clock, combo, pause flag and highlight start fresh for each load; the clock
        // always gets 300 seconds.
        this.score = 0;
        this.totalTime = 300f;
        this.elapsed = 0.0f;
        this.highScoreText.setValue(best);
        this.scoreText.setValue(this.score);
        this.levelText.setValue(this.game.level);
        this.timeBar.updateFrame(this.timeBarWidth * (this.totalTime - this.elapsed) / this.totalTime);
        this.comboCount = 0;
        this.comboTimer = 0.0f;
        this.paused = false;
        this.selectionHighlight.b(false);
        this.game.sendUiUpdateMessage();
    }
    
    /**
     * Handles a tap on a candy that is not a stone and has no crack. The first tap selects it and
     * centres the highlight on it. A second tap on a horizontal or vertical neighbour starts the
     * swap in state 4. Any other tap, including the same candy again, makes the tapped candy the
     * new selection.
     */
    public void selectCell(int row, int col) 
    {
        if (this.jewels[row][col] != null
        		&& this.jewels[row][col].b() < 36
                && this.crackLevels[row][col] == 0) 
        {
        	if (this.selectedJewel == null) 
        	{
        		this.selectedJewel = this.jewels[row][col];
        		this.selectionHighlight.b(true);
        		this.selectionHighlight.e(1f);
        		// Highlight offset is half the size difference: a 56-pixel candy under a 64-pixel
        		// highlight moves it 4 pixels up and left.
        		this.selectionHighlight.a_(this.selectedJewel.d_() + (this.selectedJewel.m() - this.selectionHighlight.m()) / 2f,
                            this.selectedJewel.n() + (this.selectedJewel.A() - this.selectionHighlight.A()) / 2f);
        	} 
        	else 
        	{
        		this.targetJewel = this.jewels[row][col];
        		int selectedRow = this.selectedJewel.getRow();
        		int selectedCol = this.selectedJewel.getColumn();
        		int targetRow = this.targetJewel.getRow();
        		int targetCol = this.targetJewel.getColumn();
        		this.selectionHighlight.b(false);
        		if (selectedRow == targetRow 
        				&& (selectedCol == targetCol + 1 
        				|| selectedCol == targetCol - 1)) 
        		{
        			this.state = 4;
        		} 
        		else if (selectedCol == targetCol
                        && (selectedRow == targetRow + 1 
                        || selectedRow == targetRow - 1))
        		{
        			this.state = 4;
        		} 
        		else 
        		{
        			this.selectedJewel = this.jewels[row][col];
        			this.selectionHighlight.b(true);
        			this.selectionHighlight.e(1f);
        			this.selectionHighlight
        					.a_(this.selectedJewel.d_() + (this.selectedJewel.m() - this.selectionHighlight.m()) / 2f,
        							this.selectedJewel.n() + (this.selectedJewel.A() - this.selectionHighlight.A()) / 2f);
        			this.targetJewel = null;
        		}
        	}
        }
    }
    
    /**
     * Drag swap: only when a selection exists and selectedJewel.a() accepts the touch-down point.
     * A drag over 10 pixels picks the neighbour along the longer axis, and equal lengths go
     * vertical: 30 by 12 goes sideways, 12 by 12 up or down. The neighbour must be on the board,
     * not empty, without a crack and not a stone.
     */
    public void dragTo(float x, float y) 
    {
    	if (this.selectedJewel != null 
    			&& this.selectedJewel.a((float) this.touchDownX, (float) this.touchDownY)) 
    	{
    		int deltaX = (int) Math.abs(x - this.touchDownX);
            int deltaY = (int) Math.abs(y - this.touchDownY);
            if (deltaX > 10 || deltaY > 10) 
            {
            	int touchedRow = this.selectedJewel.getRow();
            	int touchedCol = this.selectedJewel.getColumn();
            	if (deltaX > deltaY) 
            	{
            		if (x < this.touchDownX) 
            		{
            			if (touchedCol > 0 
            					&& this.jewelTypes[touchedRow][touchedCol - 1] > 0
               				&& this.crackLevels[touchedRow][touchedCol - 1] == 0) 
            			{
            				this.targetJewel = this.jewels[touchedRow][touchedCol - 1];
            				if (this.targetJewel.b() < 36) 
            				{
            					this.selectionHighlight.b(false);
            					this.state = 4;
            				}
            			}
            		}
            		else if (touchedCol < 7 
            				&& this.jewelTypes[touchedRow][touchedCol + 1] > 0
                    		&& this.crackLevels[touchedRow][touchedCol + 1] == 0) 
            		{
            			this.targetJewel = this.jewels[touchedRow][touchedCol + 1];
            			if (this.targetJewel.b() < 36) 
            			{
            				this.selectionHighlight.b(false);
            				this.state = 4;
            			}
            		}
            	} 
            	else if (y < this.touchDownY)
            	{
            		if (touchedRow > 0
                    		&& this.jewelTypes[touchedRow - 1][touchedCol] > 0
                    		&& this.crackLevels[touchedRow - 1][touchedCol]
                    				== 0)
            		{
            			this.targetJewel = this.jewels[touchedRow - 1][touchedCol];
            			if (this.targetJewel.b() < 36)
            			{
            				this.selectionHighlight.b(false);
            				this.state = 4;
            			}
            		}
            	} 
            	else if (touchedRow < 9
                        && this.jewelTypes[touchedRow + 1][touchedCol] > 0
                        && this.crackLevels[touchedRow + 1][touchedCol] == 0)
            	{
            		this.targetJewel = this.jewels[touchedRow + 1][touchedCol];
            		if (this.targetJewel.b() < 36) 
            		{
            			this.selectionHighlight.b(false);
            			this.state = 4;
            		}
            	}
            }
    	}
    }

    /**
     * Calls d() on the scene and on the background music when music is enabled, clears paused and
     * sends a UI update message.
     */
    public void onResume() 
    {
    	scene.d();
    	if(MainActivity.musicEnabled && MainActivity.backgroundMusic != null) 
        {
            MainActivity.backgroundMusic.d();
        }
         
    	this.paused = false;
    	game.sendUiUpdateMessage();
    }
    
    /**
     * Reloads the current level in place and enters state 1 directly with the column fade reset,
     * since update's first-frame branch has already run and does not repeat.
     */
    public void restart() 
    {
    	if (JewelsQuest.soundEnabled) 
    	{
    		this.game.gameStartSound.d();
    	}
    	
    	this.scene.d();
    	clearBoardSprites();
    	resetBoard();
    	this.columnIndex = 0;
    	this.fallTimer = this.fallStep;
    	this.state = 1;
    }
}
