package com.mivorio.dev116958.app125663;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entries of an Atom feed, such as YouTube's GData feeds.
 */
final class AtomEntryElement extends MediaFeedElement {

    private static final String ATOM = "[http://www.w3.org/2005/Atom]";

    public String getPath() {
        return "/" + ATOM + "feed/" + ATOM + "entry";
    }

    /** FeedItemBuilder's field names and the entry's child elements whose text they take. */
    public Map getAttributes() {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("title", ATOM + "title");
        fields.put("content", ATOM + "content");
        fields.put("description", ATOM + "summary");
        fields.put("pubdate", ATOM + "published");
        fields.put("updated", ATOM + "updated");
        return fields;
    }

    public void addElements(ArrayList list) {
        FeedElements.addItem(list, this);
        list.add(new AlternateLink(getPath() + "/" + ATOM + "link"));
    }

    /** A link element: its href is the entry's link when its rel is alternate or absent. */
    static final class AlternateLink extends com.a.a.a.a {
        private String rel;

        AlternateLink(String path) {
            super(com.a.a.a.c.ATTRIBUTE, path, "rel", "href");
        }

        public final void a(int attributeIndex, String value, Object user) {
            if (attributeIndex == 0) {
                rel = value;
                return;
            }
            if (rel == null || rel.equals("alternate")) {
                ((FeedItemBuilder) user).setField("link", value);
            }
            rel = null;
        }
    }
}
