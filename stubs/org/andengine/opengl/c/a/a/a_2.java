/* Stand-in for the game engine's BitmapTextureAtlas: keeps the region made at each position, so
   a new source at that position changes what the existing region shows. */
package org.andengine.opengl.c.a.a;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, org.andengine.opengl.c.c.d> mRegions = new HashMap<>();

    public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f options) { }

    public void f() { }

    public void l() {
        for (org.andengine.opengl.c.c.d region : mRegions.values()) {
            region.clear();
        }
    }

    org.andengine.opengl.c.c.d regionAt(int x, int y) {
        String key = x + "," + y;
        org.andengine.opengl.c.c.d region = mRegions.get(key);
        if (region == null) {
            region = new org.andengine.opengl.c.c.d(0, 0);
            mRegions.put(key, region);
        }
        return region;
    }
}
