/* Stand-in for the game engine's IEntityModifierListener: a() = finished, b() = started. */
package org.andengine.c.a;

public interface h {
    void a(org.andengine.f.i.e modifier, Object item);

    void b(org.andengine.f.i.e modifier, Object item);
}
