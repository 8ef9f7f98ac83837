/* Stand-in for the game engine's IEaseFunction: maps elapsed fraction 0..1 to progress 0..1. */
package org.andengine.f.i.a;

public interface d {
    /**
     * This stub takes an elapsed fraction, while AndEngine's ease functions take seconds elapsed
     * and duration.
     */
    float a(float percent);
}
