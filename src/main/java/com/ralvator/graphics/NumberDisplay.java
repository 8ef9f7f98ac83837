package com.ralvator.graphics;

import org.andengine.c.e.a_2;

/**
 * Class NumberDisplay
 * 	
 * Displays numbers as sprites
 */
public class NumberDisplay {

    private float offsetX;
    private float offsetY;
    private float totalWidth;
    private int digitCount;
    private int value;
    private float digitHeight;
    private float digitSpacing;
    private org.andengine.c.c.e layer;
    private a_2[] digits;
    private boolean centered;
    
    /**
     * Constructor
     * 
     * @param nbDigits Number of digits
     * @param width Width of the display
     * @param height Height of the digits
     * @param centered Center the shown digits within the width when true, else align them on the left
     * @param tiledRegion Texture to use for the digits = must contain 10 digits
     * @param layer Scene the digits belong to
     * @param vbo Activity providing the vertex buffer object manager
     */
    public NumberDisplay(final int nbDigits, final float width, final float height,
            final boolean centered, final org.andengine.opengl.c.c.f tiledRegion, 
            final org.andengine.c.c.e layer, final org.andengine.e.a.b vbo) {
        this.digitCount  = nbDigits;
        this.totalWidth  = width;
        this.digitHeight = height;
        this.layer = layer;
        this.offsetX = 0f;
        this.offsetY = 0f;
        // Every digit slot gets an equal share of the width. For example, width 120 over 4 digits
        // gives slots 30 wide.
        this.digitSpacing = width / nbDigits;
        this.digits = new a_2[nbDigits];
        for (int i=0;i<digits.length;i++) {
            this.digits[i] = new a_2(0, 0, this.digitSpacing, 
                height, tiledRegion.k(), vbo.v());
        }
        this.centered = centered;
        // Runs last, because layout needs digits, spacing and centered already set.
        setValue(0);
    }

    /**
     * Layout the digits (their positions) based on the number
     */
    private void layoutDigits() {
        float startX = 0;
        if (centered) {
            // Counts the leading slots up to the first one for which c_() is true.
            int nbEx = 0;
            for (int i=0;i<digits.length;i++) 
                if (!digits[i].c_())
                    nbEx++;
                else
                    break;
            // Half a slot per skipped slot. For example, 4 slots of 30 showing "42" skip 2 slots,
            // so the first shown digit starts at 30 + offsetX.
            startX += nbEx * digitSpacing / 2;
            startX += offsetX;
            for (int i=nbEx;i<digitCount;i++) {
                final float cx = startX + ((i-nbEx) * digitSpacing);
                final float cy = offsetY;
                digits[i].a_(cx, cy);
            }            
        } else {
            int nbEx = 0;
            for (int i=0;i<digits.length;i++) 
                if (!digits[i].c_())
                    nbEx++;
                else
                    break;
            // The first slot after the skipped ones always lands at offsetX, however many slots
            // were skipped.
            for (int i=nbEx;i<digits.length;i++) {
                final float cx = offsetX + ((i - nbEx) * digitSpacing);
                final float cy = offsetY;
                digits[i].a_(cx, cy);
            }
        }
    }
    
    /**
     * Attach the digits straight to the scene
     */
    public void attachDigits() {
        for (int i=0;i<digits.length;i++)
            layer.b(digits[i]);
    }
    
    /**
     * Attach the digits to a layer of the scene
     * 
     * @param layerIndex Index of the layer
     */
    public void attachDigits(final int layerIndex) {
        for (int i=0;i<digits.length;i++)
            layer.c(layerIndex).b(digits[i]);
    }
    
    /**
     * Set the offset for the digits
     * 
     * @param x X offset
     * @param y Y offset
     */
    public void setPosition(final float x, final float y) {
        this.offsetX = x;
        this.offsetY = y;
        layoutDigits();
    }
    
    /**
     * Set the value of the display
     * 
     * @param value New value to display 
     */
    public void setValue(final int value) {
        this.value = value;
        // Negative values, and values needing more than digitCount digits, are replaced by 0 and
        // stored that way. With 3 digits, both 1000 and -5 become 0.
        if (this.value < 0 || this.value >= Math.pow(10, digitCount))
            this.value = 0;
        String value_str = String.valueOf(this.value);
        int d = value_str.length(); 
        // The number fills the last d slots, most significant digit first. The first digitCount -
        // d slots are the unused leading ones.
        for (int i=0;i<digitCount - d;i++) {          
            digits[i].b(false);
        }
        int ip = 0;
        for (int i=digitCount - d;i<digitCount;i++) {
            digits[i].b(true);
            // Each character becomes its value 0 to 9, used as the tile index, so the digit
            // texture needs ten tiles.
            digits[i].d(Integer.parseInt(String.valueOf(value_str.charAt(ip))));
            ip++;
        }
        layoutDigits();
    }
    
    /**
     * Get the value of the number display
     * 
     * @return int
     */
    public int getValue() {
        return value;
    }
}
