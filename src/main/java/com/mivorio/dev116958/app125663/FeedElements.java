package com.mivorio.dev116958.app125663;

import java.util.ArrayList;
import java.util.Map;

/**
 * Elements that hand what they read to a FeedItemBuilder: an item's start resets it and its end
 * saves it; a field element sets one field from its text or from one attribute.
 */
final class FeedElements extends com.a.a.a.a {

    private final com.a.a.a.c kind;
    private final String field;

    private FeedElements(com.a.a.a.c type, String fieldName, String path, String... attributes) {
        super(type, path, attributes);
        kind = type;
        field = fieldName;
    }

    /**
     * Adds an element whose text goes to setField(field, text). field must be one of the string
     * constants that setField compares.
     */
    static void addField(ArrayList list, String field, String path) {
        list.add(new FeedElements(com.a.a.a.c.TEXT, field, path));
    }

    /** Adds an element whose attribute goes to setField(field, value). */
    static void addAttribute(ArrayList list, String field, String path, String attribute) {
        list.add(new FeedElements(com.a.a.a.c.ATTRIBUTE, field, path, attribute));
    }

    /**
     * Adds the item at feed.getPath(), then a field for each entry of feed.getAttributes(), which
     * maps field names to child elements of the item.
     */
    static void addItem(ArrayList list, MediaFeedElement feed) {
        list.add(new FeedElements(com.a.a.a.c.START, null, feed.getPath()));
        list.add(new FeedElements(com.a.a.a.c.END, null, feed.getPath()));
        for (Object entry : feed.getAttributes().entrySet()) {
            Map.Entry child = (Map.Entry) entry;
            addField(list, (String) child.getKey(), feed.getPath() + "/" + child.getValue());
        }
    }

    public final void a(int attributeIndex, String value, Object user) {
        FeedItemBuilder builder = (FeedItemBuilder) user;
        if (kind == com.a.a.a.c.START) {
            builder.reset();
        } else if (kind == com.a.a.a.c.END) {
            builder.save();
        } else {
            builder.setField(field, value);
        }
    }
}
