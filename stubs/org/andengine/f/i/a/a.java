/* Stand-in for one of the game engine's ease functions (here a cubic ease-out). */
package org.andengine.f.i.a;

public class a implements d {
    private static final a INSTANCE = new a();

    private a() { }

    public static d a() { return INSTANCE; }

    @Override
    public float a(float percent) {
        float rest = 1 - percent;
        return 1 - rest * rest * rest;
    }
}
