/* Stand-in for the game engine's SAXUtils. */
package org.andengine.f;

import org.xml.sax.Attributes;

public final class e_2 {
    private e_2() { }

    public static String a(Attributes attributes, String name, String defaultValue) {
        String value = attributes.getValue(name);
        return value == null ? defaultValue : value;
    }
}
