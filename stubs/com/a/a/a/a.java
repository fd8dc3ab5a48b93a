/*
 * Stand-in for the XML path library, which no registry serves: an element matched by its path
 * from the root, and parse, which reads a document with the JDK's namespace-aware SAX parser and
 * calls back each element whose path matches. A path segment, and an attribute name, is either
 * name or [namespaceURI]name.
 */
package com.a.a.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public abstract class a {

    private final c kind;
    private final String path;
    private final String[] attributes;

    protected a(c kind, String path, String... attributes) {
        this.kind = kind;
        this.path = path;
        this.attributes = attributes;
    }

    /** Called with the attribute's index and value, the text, or for START and END with null. */
    public abstract void a(int index, String value, Object user);

    /** Parses the document, calling back the matching elements in list order, with user. */
    public static void parse(InputStream in, final List<? extends a> elements, final Object user) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(in), new DefaultHandler() {
            final ArrayList<String> paths = new ArrayList<String>();
            final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attrs) {
                String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
                String path = parent + "/" + (uri.isEmpty() ? localName : "[" + uri + "]" + localName);
                paths.add(path);
                texts.add(new StringBuilder());
                for (a element : elements) {
                    if (!element.path.equals(path)) {
                        continue;
                    }
                    if (element.kind == c.START) {
                        element.a(0, null, user);
                    } else if (element.kind == c.ATTRIBUTE) {
                        for (int i = 0; i < element.attributes.length; i++) {
                            String name = element.attributes[i];
                            int end = name.indexOf(']');
                            String value = name.startsWith("[")
                                    ? attrs.getValue(name.substring(1, end), name.substring(end + 1))
                                    : attrs.getValue("", name);
                            if (value != null) {
                                element.a(i, value, user);
                            }
                        }
                    }
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                if (!texts.isEmpty()) {
                    texts.get(texts.size() - 1).append(ch, start, length);
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                String path = paths.remove(paths.size() - 1);
                String text = texts.remove(texts.size() - 1).toString().trim();
                for (a element : elements) {
                    if (element.path.equals(path)) {
                        if (element.kind == c.TEXT) {
                            element.a(0, text, user);
                        } else if (element.kind == c.END) {
                            element.a(0, null, user);
                        }
                    }
                }
            }
        });
    }
}
