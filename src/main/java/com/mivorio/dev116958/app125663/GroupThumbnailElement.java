package com.mivorio.dev116958.app125663;

final class GroupThumbnailElement extends com.a.a.a.a {

    final MediaFeedElement owner;

    GroupThumbnailElement(MediaFeedElement element, com.a.a.a.c type, String path, String... attributes) {
        super(type, path, attributes);
        owner = element;
    }

    /**
     * Ignores the attribute index and stores the value as the item's thumb. user must be a
     * FeedItemBuilder.
     */
    public final void a(int attributeIndex, String value, Object user) {
        FeedItemBuilder builder = (FeedItemBuilder) user;
        builder.setField("thumb", value);
    }
}
