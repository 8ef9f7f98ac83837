/* Stand-in for one of the game engine's ease functions (here a quadratic ease-in). */
package org.andengine.f.i.a;

public class c implements d {
    private static final c INSTANCE = new c();

    private c() { }

    public static d a() { return INSTANCE; }

    @Override
    public float a(float percent) { return percent * percent; }
}
