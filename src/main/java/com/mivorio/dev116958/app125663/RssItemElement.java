package com.mivorio.dev116958.app125663;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The items of an RSS 2.0 feed, with content:encoded and an item's xml:base.
 */
final class RssItemElement extends MediaFeedElement {

    public String getPath() {
        return "/rss/channel/item";
    }

    /** FeedItemBuilder's field names and the item's child elements whose text they take. */
    public Map getAttributes() {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("title", "title");
        fields.put("link", "link");
        fields.put("description", "description");
        fields.put("pubdate", "pubDate");
        fields.put("encoded", "[http://purl.org/rss/1.0/modules/content/]encoded");
        return fields;
    }

    public void addElements(ArrayList list) {
        FeedElements.addItem(list, this);
        // After the item's start, which resets the builder.
        FeedElements.addAttribute(list, "xmlbase", getPath(), "[http://www.w3.org/XML/1998/namespace]base");
    }
}
