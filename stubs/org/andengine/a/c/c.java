/* Stand-in for the game engine's SoundManager (only passed around). */
package org.andengine.a.c;

public class c { }
