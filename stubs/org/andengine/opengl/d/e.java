/* Stand-in for the game engine's VertexBufferObjectManager (only passed around). */
package org.andengine.opengl.d;

public class e { }
