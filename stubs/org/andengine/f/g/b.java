/* Stand-in for the game engine's LevelLoader: SAX-parses an XML asset and hands each start tag's
   attributes to the loader registered for that tag (other tags are ignored). */
package org.andengine.f.g;

import android.content.res.AssetManager;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class b {
    private String mBasePath = "";
    private final Map<String, a> mLoaders = new HashMap<>();

    public void a(String basePath) { mBasePath = basePath; }

    public void a(String tagName, a loader) { mLoaders.put(tagName, loader); }

    public void a(AssetManager assets, String name) throws IOException {
        final List<org.andengine.c.c_2> parents = new ArrayList<>();
        DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                String tag = localName == null || localName.isEmpty() ? qName : localName;
                a loader = mLoaders.get(tag);
                org.andengine.c.c_2 entity = loader == null ? null : loader.a(tag, attributes);
                org.andengine.c.c_2 parent = parents.isEmpty() ? null : parents.get(parents.size() - 1);
                if (entity != null && parent != null) {
                    parent.b(entity);
                }
                parents.add(entity);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                parents.remove(parents.size() - 1);
            }
        };
        try (InputStream in = assets.open(mBasePath + name)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }
}
