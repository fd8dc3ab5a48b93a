/*
 * Parser handler for a media content element's two attributes: it remembers the url and, when the
 * format attribute is "5", records that url as the item's media link.
 */
package com.mivorio.dev116958.app125663;

final class MediaContentElement extends com.a.a.a.a {

    final MediaFeedElement owner;

    MediaContentElement(MediaFeedElement element, com.a.a.a.c type, String path, String... attributes) {
        super(type, path, attributes);
        url = "";
        mediaType = "";
        owner = element;
    }

    public final void a(int attributeIndex, String value, Object user) {
        FeedItemBuilder builder = (FeedItemBuilder) user;
        // Relies on index 0 (url) arriving before index 1 (format); otherwise the url already held
        // by this handler is used.
        switch (attributeIndex) {
            case 0:
                url = value;
                break;
            case 1:
                mediaType = value;
                if (mediaType != null && mediaType.equals("5")) {
                    builder.setField("media_link", url);
                }
                break;
        }
    }

    private String url;
    private String mediaType;
}
