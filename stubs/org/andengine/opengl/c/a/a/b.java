/* Stand-in for the game engine's BitmapTextureAtlasTextureRegionFactory: regions take the PNG
   asset's pixel size (tiled ones split it into cols x rows). */
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class b {
    private static String sBasePath = "";

    private b() { }

    public static void a(String basePath) { sBasePath = basePath; }

    public static org.andengine.opengl.c.c.d a(c atlas, Context context, String asset) {
        // The atlas argument is ignored, and the region draws straight from the asset; AndEngine
        // instead adds the asset to the atlas as a source that is packed when the atlas is built.
        return point(new org.andengine.opengl.c.c.d(0, 0), context, asset);
    }

    public static org.andengine.opengl.c.c.f a(c atlas, Context context, String asset, int columns, int rows) {
        org.andengine.opengl.c.c.f region = new org.andengine.opengl.c.c.f(0, 0, columns, rows);
        point(region, context, asset);
        return region;
    }

    public static org.andengine.opengl.c.c.d a(a_2 atlas, Context context, String asset, int x, int y) {
        return point(atlas.regionAt(x, y), context, asset);
    }

    public static org.andengine.opengl.c.c.d a(a_2 atlas, org.andengine.opengl.c.a.a.a.c source, int x, int y) {
        org.andengine.opengl.c.c.d region = atlas.regionAt(x, y);
        if (source instanceof org.andengine.opengl.c.a.c.a) {
            org.andengine.opengl.c.a.c.a sized = (org.andengine.opengl.c.a.c.a) source;
            region.setSource(source, sized.getWidth(), sized.getHeight());
        } else {
            region.setSource(source, 0, 0);
        }
        return region;
    }

    private static org.andengine.opengl.c.c.d point(org.andengine.opengl.c.c.d region, Context context, String asset) {
        AssetManager assets = context.getAssets();
        String path = sBasePath + asset;
        int[] size = readSize(assets, path);
        region.setAsset(assets, path, size[0], size[1]);
        return region;
    }

    /** Pixel size from the PNG header, or from BitmapFactory bounds for other images. */
    private static int[] readSize(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            DataInputStream data = new DataInputStream(in);
            byte[] signature = new byte[16];
            data.readFully(signature);
            if (signature[1] == 'P' && signature[2] == 'N' && signature[3] == 'G') {
                return new int[] {data.readInt(), data.readInt()};
            }
        } catch (IOException e) {
            Log.w("TextureRegionFactory", "cannot read the header of " + path, e);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = assets.open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e("TextureRegionFactory", "cannot read " + path, e);
        }
        return new int[] {Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }
}
