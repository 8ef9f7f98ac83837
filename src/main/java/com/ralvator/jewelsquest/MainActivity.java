/*
 * Sets up the start screen: a() sizes the camera from the display's aspect ratio, a(b) loads saved
 * flags, audio and textures, and a(c) builds a two-layer scene with a title, three menu buttons
 * and two sound toggles. e_ binds the Android views, including a grid over 999 levels read from
 * the "data" preferences. The int state decides what the back key and m do, and the static sizes
 * and sound flags are shared by every instance.
 */
package com.ralvator.jewelsquest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.ralvator.graphics.BlankTexture;
import com.ralvator.graphics.ButtonSprite;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.opengl.c.a.b.a.a;
import org.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends org.andengine.e.a.g {
    
    /* Change screenWidth and screenHeight here */
    public static int screenWidth = 480, screenHeight = 720;
    
    private org.andengine.c.c.e scene;
    private org.andengine.b.a.a_2 camera;

    /**
     * Static, so every instance reads the same flags; loadTextures picks the on or off icons from
     * them.
     */
    public static boolean musicEnabled;
    public static boolean effectsEnabled;
    private com.google.android.gms.ads.f adView;
    private org.andengine.opengl.c.a.a.c textureAtlas;
    public BlankTexture musicAtlas, effectAtlas;
    public org.andengine.opengl.c.c.d bgRegion, titleRegion, musicIconRegion, effectIconRegion;
    public org.andengine.opengl.c.c.f classicRegion, moreRegion, shareRegion;

    /**
     * Starts at 0; e_ sets 1 and exitToMenu sets -1, while onKeyDown and m treat 2 as the level
     * list being shown.
     */
    int state = 0;
    public static org.andengine.a.c.a_2 effectSound;
    public static org.andengine.a.b.a_2 backgroundMusic;
    private Random random;
    
    /**
     * Returns true only when getPackageInfo yields a non-null result; an unknown name throws
     * NameNotFoundException, which is printed and turns into false, while other exceptions
     * propagate.
     */
    boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            if (info != null)
                return true; 
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
    
    private void computeScreenSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics );
            
        // The ratio is checked both ways, so portrait and landscape metrics agree. For 1080 by
        // 1920, 1920 / 1080 is about 1.78, giving 480 by 854; 480 by 800 gives 1.67, so 480 by
        // 800; 768 by 1024 gives 1.33 and leaves the fields unchanged.
        if ((float) displaymetrics.widthPixels / (float)displaymetrics.heightPixels >= 1.7f
         || (float) displaymetrics.heightPixels / (float)displaymetrics.widthPixels >= 1.7f) {
            screenWidth = 480;
            screenHeight = 854;
        } else if ((float) displaymetrics.widthPixels / (float)displaymetrics.heightPixels >= 1.6f
                || (float) displaymetrics.heightPixels / (float)displaymetrics.widthPixels >= 1.6f) {
            screenWidth = 480;
            screenHeight = 800;
        }
    }
    
    /**
     * Load settings and audio files
     */
    private void loadSettingsAndAudio() {
        /* Load the app settings */
        SharedPreferences p = getSharedPreferences("data", Activity.MODE_APPEND);
        MainActivity.effectsEnabled = p.getBoolean("effect", true);
        MainActivity.musicEnabled   = p.getBoolean("music", true);
        
        /* Load audio */
        try {
            org.andengine.a.b.b.a("audio/");
            // random must already exist, so a(b) creates it before calling this; nextInt(2) yields
            // 0 or 1, loading back0.ogg or back1.ogg.
            backgroundMusic = org.andengine.a.b.b.a(aq.j(), this, "back" + random.nextInt(2) + ".ogg");
            backgroundMusic.a(true);

            org.andengine.a.c.b.a("audio/");
            effectSound = org.andengine.a.c.b.a(x(), this, "button.ogg");            
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }    
    }
    
    /**
     * Loads the textures from the files
     */
    private void loadTextures() {     
        org.andengine.opengl.c.a.a.b.a("gfx/");
        textureAtlas = new org.andengine.opengl.c.a.a.c(aq.h(), 1024, 1024, org.andengine.opengl.c.f.b);
        bgRegion     = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "bg0.tex");
        titleRegion  = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "title.tex");
        classicRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "classic.tex", 1, 2);
        moreRegion    = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "more.tex", 1, 2);     
        shareRegion   = org.andengine.opengl.c.a.a.b.a(textureAtlas, this, "share.tex", 2, 1);

        try {
            textureAtlas.a(new a(0, 1, 1));
        } catch (final org.andengine.opengl.c.a.b.a.f e) {
            e.printStackTrace();
        }
        textureAtlas.f();
        
        // Each icon gets its own 64 by 64 atlas, and its file depends on the flag read in
        // loadSettingsAndAudio, which must run first.
        musicAtlas   = new BlankTexture(w(), 64, 64, org.andengine.opengl.c.f.b);
        musicIconRegion  = org.andengine.opengl.c.a.a.b.a(musicAtlas,  this, musicEnabled  ? "musicon.tex"  : "musicoff.tex",  0, 0);  
        musicAtlas.f();
        effectAtlas  = new BlankTexture(w(), 64, 64, org.andengine.opengl.c.f.b);
        effectIconRegion = org.andengine.opengl.c.a.a.b.a(effectAtlas, this, effectsEnabled ? "effecton.tex" : "effectoff.tex", 0, 0);
        effectAtlas.f();
    }
    
    /**
     * Exit back to menu
     */
    final void exitToMenu() {
        // The old state is kept before state becomes -1 and handed to ShowLevelListRunnable on the
        // UI thread; while state is -1, m skips the level reload.
        int fstate = state;
        state = -1;
        this.runOnUiThread(new ShowLevelListRunnable(this, fstate));
    }
    
    /**
     * Add the menu buttons
     */
    private void addMenuButtons() {
        final org.andengine.c.e.e title = new org.andengine.c.e.e(0, 0, titleRegion, v());  
        scene.c(0).b(title);
        { /* Position the title */
            float x = (screenWidth - title.m()) / 2;
            float y = 10;
            title.a_(x, y);
        }

        final ButtonSprite classic = new RateAppButton(this, 0, 0, classicRegion, v());
        { /* Position the classic button */
            float x = (screenWidth - classic.m()) / 2;
            float y = title.n() + title.A();
            // Gap below the title is 60 on the default 720-high screen and 110 on the taller 800
            // and 854 sizes.
            classic.a_(x, y + (screenHeight == 720 ? 60 : 110));
        }
        // Buttons go on layer 1, above the background and title on layer 0, and each is also
        // passed to scene.a.
        scene.c(1).b(classic);
        scene.a(classic);
        
        // The 165, 519 start is replaced right away by a position 40 below classic, sharing its
        // d_() value.
        ButtonSprite more = new ShowMenuButton(this, 165, 519, moreRegion, v());
        { /* Put the more button under the classic */
            float x = classic.d_();
            float y = classic.n() + classic.A() + 40;
            more.a_(x, y);
        }
        scene.c(1).b(more);
        scene.a(more);
        
        ButtonSprite share = new InviteFriendButton(this, 0, 0, shareRegion, v());
        { /* Position the share button */
            float x = 10;
            float y = screenHeight - share.A() - 5;
            share.a_(x, y);
        }
        scene.c(1).b(share);
        scene.a(share);
    }

    /**
     * Add the hud buttons
     */
    private void addHudButtons() {        
        final org.andengine.c.e.e musicButton = new MusicToggleButton(this, 0, 0, musicIconRegion, v());
        { /* Position the music icon */
            // The effect toggle below is placed from musicButton's d_() and n(), so moving the
            // music toggle moves both.
            float x = screenWidth - musicButton.m() - 10;
            float y = screenHeight - musicButton.A() - 5;
            musicButton.a_(x, y);
        }
        scene.c(1).b(musicButton);
        scene.a(musicButton);
        
        final org.andengine.c.e.e effectButton = new EffectToggleButton(this, 0, 0, effectIconRegion, v());
        { /* Position the effect icon */
            float x = musicButton.d_();
            float y = musicButton.n() - effectButton.A() - 5;
            effectButton.a_(x, y);
        }
        scene.c(1).b(effectButton);
        scene.a(effectButton);
    }
    
    /**
     * Displays a dialog when exiting application
     */
    private void showExitDialog() {
        // runOnUiThread makes the dialog get created on the UI thread whatever thread calls this.
        this.runOnUiThread(new ShowDialogRunnable(this));
    }
    
    @Override
    public org.andengine.b.c.b a() {
        // computeScreenSize runs before the camera is built, so the camera uses the adjusted
        // screenWidth and screenHeight.
        this.computeScreenSize();
        this.camera = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
        final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED , new org.andengine.b.c.a.b(), this.camera);
        engineOptions.d().a(true).b(true);
        return engineOptions;
    }

    @Override
    public void a(final org.andengine.e.b pCallback) {
        // Created first because loadSettingsAndAudio picks the music file with it.
        random = new Random();
        loadSettingsAndAudio();
        loadTextures();
        pCallback.a();        
    }

    @Override
    public void a(final org.andengine.e.c pCallback) {
        scene = new org.andengine.c.c.e();
        // Two children are added before anything else, since the background, addMenuButtons and
        // addHudButtons all index them with scene.c(0) and scene.c(1).
        for(int i = 0; i < 2; i++)
            scene.b(new org.andengine.c.a_2());
        scene.a(false);
        scene.c(0).b(new org.andengine.c.e.e(0, 0, screenWidth, screenHeight, bgRegion, v()));      
        addMenuButtons();
        addHudButtons();
        scene.c(true);
        pCallback.a(scene);     
    }
    
    @Override
    public void a(final org.andengine.c.c.e pScene, final org.andengine.e.d pCallback) {
        pCallback.a();
        if (musicEnabled)
            backgroundMusic.d();
    }

    @Override
    protected int b() {
        return R.layout.main;
    }
    
    @Override
    protected int c() {
        return R.id.main_surface;
    }
    
    public void openMarketPublisher() {
        // One of two publisher names is chosen from a.a(0, 1) and opened as a market search URI.
        String publisherName = (org.andengine.f.h.a.a(0, 1) == 0) ? "examplePublisher" : "ExamplePublisher";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisherName)));    
    }

    RenderSurfaceView surfaceView;
    FrameLayout       optionView;
    LevelAdapter      gridAdapter;
    ArrayList         levels;
    int               topLevel;  
    
    @Override
    protected void e_() {
        super.e_();

        // The menu is state 1: the render surface is shown and the option view hidden until
        // something switches them.
        state = 1;
        surfaceView = findViewById(R.id.main_surface);
        optionView  = findViewById(R.id.optionview);
        surfaceView.setVisibility(View.VISIBLE);
        optionView.setVisibility(View.GONE);
        optionView.setBackgroundDrawable(new BitmapDrawable(loadBackgroundBitmap()));

        // levels must exist before loadLevelData, which reads its size.
        levels = new ArrayList();
        loadLevelData();

        GridView grid = findViewById(R.id.gridview);
        grid.setAdapter(new LevelAdapter(this));
        // gridAdapter is the same adapter just set, kept so m can refresh the grid.
        gridAdapter = (LevelAdapter) grid.getAdapter();
        grid.setOnItemClickListener(new LevelSelectListener(this));

        findViewById(R.id.backbutton).setOnClickListener(new PlayClickListener(this));       
    } 
    
    final void loadLevelData() {
        SharedPreferences p = getSharedPreferences("data", Activity.MODE_APPEND);
        // The 999 LevelInfo objects are created only on the first call; later calls, such as from
        // m, reuse them and refresh only numbers, scores and stars.
        if (levels.size() == 0) {
            for (int i=0;i<999;i++)
                levels.add(new LevelInfo(this));
        }
        for (int i=0;i<999;i++) {
            LevelInfo li = (LevelInfo) levels.get(i);
            li.levelNumber = i + 1;
            li.score = p.getInt("best" + li.levelNumber, 0);
            // 30000 or more gives 3 stars, 26000 to 29999 gives 2, any other non-zero score gives
            // 1, and 0 gives 0; best5 of 27500 gives level 5 two stars.
            if (li.score >= 30000)
                li.stars = 3;
            else if (li.score >= 26000)
                li.stars = 2;
            else if (li.score != 0)
                li.stars = 1;
            else
                li.stars = 0;
        }
        topLevel = p.getInt("toplevel", 1);
    }
    
    private Bitmap loadBackgroundBitmap() {
        InputStream is = null;
        AssetManager assetManager = getAssets();
        try {
            is = assetManager.open("gfx/bg0.tex");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        // close only runs when open succeeded, after the stream has been decoded.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    
    @Override
    public void m() {
        super.m();
        // With the level list showing, scores are reloaded and the adapter told to redraw, so the
        // grid shows what the preferences now hold.
        if (state == 2) {
            loadLevelData();
            gridAdapter.notifyDataSetChanged();
        }
        // d() is called only when i() is false, and n calls e() only when i() is true, so repeated
        // resumes or pauses do not repeat the call.
        if (musicEnabled && backgroundMusic != null && !backgroundMusic.i())
            backgroundMusic.d();
    }
    
    @Override
    public void n() {
        super.n();
        if (musicEnabled && backgroundMusic != null && backgroundMusic.i())
            backgroundMusic.e();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner is added only when screenHeight holds 720, the size computeScreenSize keeps
        // for ratios under 1.6; otherwise adView stays null, which the lifecycle methods check.
        if (screenHeight == 720) {
            adView = new com.google.android.gms.ads.f(this);
            adView.a("YOUR_AD_UNIT_ID");
            adView.a(com.google.android.gms.ads.e.a);
            FrameLayout.LayoutParams adParams = 
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            adParams.topMargin = 0;
            adParams.gravity = Gravity.TOP;
            addContentView(adView, adParams);
            b_2 adRequest = new d_2()
                .a();
            adView.a(adRequest);
        }
    }
    
    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.a();
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any state other than 1 or 2, including -1 during a return to the menu, falls through to
        // super, as do other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.getAction() == KeyEvent.ACTION_DOWN) {
            if (state == 2) { /* Level list shown -> back to the menu */
                if (effectsEnabled)
                    effectSound.d();
                exitToMenu();
                return true;
            } else if (state == 1) { /* Menu Back -> Exit */
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onPause() {
        if (adView != null)
            adView.c();
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.d();
    }
}
