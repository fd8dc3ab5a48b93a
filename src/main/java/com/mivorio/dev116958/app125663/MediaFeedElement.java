/*
 * Base for feed element descriptions that add media-namespace handlers to a parser's element list.
 * Subclasses supply getPath, and every handler path is built from it, with getGroupPath adding the
 * media group child. addThumbnails and addMediaFields append handlers that write the thumbnail,
 * media link, updated date and description into a FeedItemBuilder.
 */
package com.mivorio.dev116958.app125663;

import java.util.ArrayList;
import java.util.Map;

abstract class MediaFeedElement {

    /**
     * Adds nothing by default; subclasses may override it.
     */
    public void addElements(ArrayList list) {
    }

    public String getGroupPath() {
        return getPath() + "/[http://search.yahoo.com/mrss/]group";
    }

    public void addThumbnails(ArrayList list, boolean elementsInGroup) {
        // The direct thumbnail handler is always added, the group one only when elementsInGroup is
        // true. Bracketed parts are namespace URIs in the path syntax.
        list.add(new ThumbnailPathElement(this, com.a.a.a.c.ATTRIBUTE, getPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));

        if (elementsInGroup) {
            list.add(new GroupThumbnailElement(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }

    }

    public void addMediaFields(ArrayList list) {
        list.add(new ContentThumbnailElement(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        list.add(new MediaContentElement(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        FeedElements.addField(list, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        FeedElements.addField(list, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }

    public abstract Map getAttributes();

    public abstract String getPath();
}
