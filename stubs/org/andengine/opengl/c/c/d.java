/* Stand-in for the game engine's TextureRegion: a size and what to draw - a PNG asset (decoded
   on first draw, cached per asset path) or a bitmap source - split into cols x rows tiles. */
package org.andengine.opengl.c.c;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class d implements b {
    private static final Map<String, Bitmap> BITMAPS = new HashMap<>();

    protected float mWidth, mHeight;
    protected final int mColumns, mRows;
    private AssetManager mAssets;
    private String mPath;
    private org.andengine.opengl.c.a.a.a.c mSource;
    private Bitmap mSourceBitmap;

    public d(float width, float height) { this(width, height, 1, 1); }

    protected d(float width, float height, int columns, int rows) {
        mWidth = width;
        mHeight = height;
        mColumns = Math.max(1, columns);
        mRows = Math.max(1, rows);
    }

    public d j() {
        d copy = new d(mWidth, mHeight);
        copyTo(copy);
        return copy;
    }

    /** Texture width: the region keeps only its left part (a cropped bar). */
    public void a(float width) { mWidth = width; }

    public void setAsset(AssetManager assets, String path, float width, float height) {
        clear();
        mAssets = assets;
        mPath = path;
        mWidth = width;
        mHeight = height;
    }

    public void setSource(org.andengine.opengl.c.a.a.a.c source, float width, float height) {
        clear();
        mSource = source;
        mWidth = width;
        mHeight = height;
    }

    /** Forgets the image; the region draws nothing until it gets a new one. */
    public void clear() {
        mAssets = null;
        mPath = null;
        mSource = null;
        mSourceBitmap = null;
    }

    public String getPath() { return mPath; }

    /** Width of one tile. */
    public float getWidth() { return mWidth / mColumns; }

    /** Height of one tile. */
    public float getHeight() { return mHeight / mRows; }

    public int getTileCount() { return mColumns * mRows; }

    /** Draws tile (row-major) into (0, 0, width, height) with the given alpha. */
    public void draw(Canvas canvas, int tile, float width, float height, float alpha) {
        Bitmap bitmap = bitmap();
        if (bitmap == null) {
            return;
        }
        int index = Math.max(0, Math.min(tile, getTileCount() - 1));
        int tileWidth = Math.round(getWidth());
        int tileHeight = Math.round(getHeight());
        int left = index % mColumns * tileWidth;
        int top = index / mColumns * tileHeight;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(Math.min(1, alpha) * 255));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + tileWidth, top + tileHeight),
                new RectF(0, 0, width, height), paint);
    }

    protected void copyTo(d copy) {
        copy.mAssets = mAssets;
        copy.mPath = mPath;
        copy.mSource = mSource;
    }

    private Bitmap bitmap() {
        if (mSource != null) {
            if (mSourceBitmap == null) {
                mSourceBitmap = mSource.a(Bitmap.Config.ARGB_8888);
            }
            return mSourceBitmap;
        }
        if (mPath == null) {
            return null;
        }
        synchronized (BITMAPS) {
            if (!BITMAPS.containsKey(mPath)) {
                Bitmap bitmap = null;
                try (InputStream in = mAssets.open(mPath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    bitmap = null;
                }
                BITMAPS.put(mPath, bitmap);
            }
            return BITMAPS.get(mPath);
        }
    }
}
