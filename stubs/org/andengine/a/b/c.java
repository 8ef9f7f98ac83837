/* Stand-in for the game engine's MusicManager (only passed around). */
package org.andengine.a.b;

public class c { }
