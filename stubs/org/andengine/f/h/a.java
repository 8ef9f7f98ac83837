/* Stand-in for the game engine's MathUtils. */
package org.andengine.f.h;

import java.util.Random;

public final class a {
    private static final Random RANDOM = new Random();

    private a() { }

    /** Random int from min to max, both included. */
    public static int a(int min, int max) { return min + RANDOM.nextInt(max - min + 1); }

    public static float a(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float a(float dY, float dX) { return (float) Math.atan2(dY, dX); }

    public static float a(float radians) { return (float) Math.toDegrees(radians); }
}
