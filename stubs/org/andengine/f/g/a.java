/* Stand-in for the game engine's IEntityLoader. */
package org.andengine.f.g;

import org.xml.sax.Attributes;

public interface a {
    org.andengine.c.c_2 a(String tagName, Attributes attributes);
}
