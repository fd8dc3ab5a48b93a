package com.mivorio.dev116958.app125663;

final class GroupThumbnailElement extends com.a.a.a.a {

    final MediaFeedElement owner;

    GroupThumbnailElement(MediaFeedElement mediafeedelement, com.a.a.a.c type, String path, String... attributes) {
        super(type, path, attributes);
        owner = mediafeedelement;
    }

    /**
     * Ignores the attribute index and stores the value as the item's thumb. obj must be a
     * FeedItemBuilder.
     */
    public final void a(int attributeindex, String s, Object obj) {
        FeedItemBuilder rsshandler = (FeedItemBuilder) obj;
        rsshandler.setField("thumb", s);
    }
}
