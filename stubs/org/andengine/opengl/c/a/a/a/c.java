/* Stand-in for the game engine's IBitmapTextureAtlasSource. */
package org.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public interface c {
    Bitmap a(Bitmap.Config config);
}
