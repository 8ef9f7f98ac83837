/* Stand-in for the game engine's SoundFactory: checks that the asset exists and makes a Sound. */
package org.andengine.a.c;

import android.content.Context;
import java.io.IOException;

public final class b {
    private static String sBasePath = "";

    private b() { }

    public static void a(String basePath) { sBasePath = basePath; }

    public static a_2 a(c manager, Context context, String file) throws IOException {
        // Only opens and closes the asset to check that it exists, while the engine loads the
        // sound for playback.
        context.getAssets().open(sBasePath + file).close();
        return new a_2();
    }
}
