package com.ralvator.graphics;

import org.andengine.b.a.a_2;

/**
 * Class ShakeSprite
 * 
 * Jitters randomly around its initial position while a shake is running,
 * then goes back to that position.
 */
public class ShakeSprite extends a_2 {
    
    private float duration;
    private float amplitude;
    private float elapsed;
    private boolean shaking = false;
    /**
     * Read once during field initialisation, after the superclass constructor has run, and never
     * refreshed. A shake always settles back here, even if the sprite was moved since.
     */
    private float originX = h();
    private float originY = i();

    /**
     * Constructor
     */
    public ShakeSprite(final float pX, final float pY, final float sX, final float sY) {
        super(pX, pY, sX, sY);
    }
    
    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (shaking) {
            elapsed += pSecondsElapsed;
            // Strictly greater, so the shake runs until elapsed passes dur. The final step snaps
            // back to the stored origin.
            if (elapsed > duration) {
                shaking = false;
                elapsed = 0;
                b(originX, originY);
            } else {
                int sx = ((Math.random() < 0.5) ? -1 : 1);
                int sy = ((Math.random() < 0.5) ? -1 : 1);
                // The offset is taken from the origin, never from the last jittered spot, so the
                // sprite cannot drift. Each axis stays within amp of the origin.
                float xx = (float) (originX + (Math.random() * amplitude * sx));
                float yy = (float) (originY + (Math.random() * amplitude * sy));
                b(xx, yy);
            }
        }
        
    }
    
    /**
     * Start the shaking animation
     * 
     * @param dur -> duration of the animation
     * @param amp -> amplitude of the shake
     */
    public void startShake(final float dur, final float amp) {
        // Calling this mid-shake restarts the timer with the new duration and amplitude.
        shaking = true;
        this.duration = dur;
        this.amplitude = amp;
        this.elapsed = 0;
    }
}
