/*
 * Collects one feed item's fields as a parser reports them and writes the finished item into a
 * content provider. Callers pass values through setField, keyed by field name, call save once the
 * item is complete, then call reset before the next item. The resolver, channel id and feed-level
 * base stay across items, while reset clears every per-item field. save fills gaps from fallbacks
 * such as the encoded text and the updated date, builds a plain-text summary, fetches and
 * downsamples the thumbnail, inserts the row and then writes the image as a JPEG to the inserted
 * row's URI.
 */
package com.mivorio.dev116958.app125663;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.net.URL;

public final class FeedItemBuilder {
    private ContentResolver resolver;
    private long channelId;
    /**
     * Item-level base joined to relative links; xmlbase calls build it on top of feedXmlBase, and
     * reset clears it.
     */
    private String xmlBase;
    /**
     * Feed-level base, set only through feed_xmlbase and left alone by reset.
     */
    private String feedXmlBase;
    /**
     * Placeholder date; save treats a pubDate still equal to it as never set.
     */
    private String defaultPubDate;
    private String title;
    private String link;
    private String mediaLink;
    private String description;
    private String content;
    private String encoded;
    private String pubDate;
    private String updated;
    private String thumb;
    /**
     * When false, save returns without writing anything; reset sets it back to true.
     */
    private boolean enabled;

    FeedItemBuilder(ContentResolver cr, long id) {
        resolver = cr;
        channelId = id;
        // Must be read before reset, because reset copies it into pubDate.
        defaultPubDate = DateFormats.defaultPubDate();
        reset();
        // Assigned after reset and never touched by it, so the feed base outlives each item.
        feedXmlBase = "";
    }

    public final void reset() {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = defaultPubDate;
        updated = "";
        encoded = "";
        xmlBase = "";
        enabled = true;
    }

    public final void save() {
        if (!enabled) {
            return;
        }
        ContentValues contentvalues = new ContentValues();

        // Encoded text is only a fallback: it fills description and content only when they are
        // null or empty.
        if ((description == null || description.equals("")) && encoded != null && !encoded.equals("")) {
            description = encoded;
        }

        if ((content == null || content.equals("")) && encoded != null && !encoded.equals("")) {
            content = encoded;
        }

        // A pubDate still equal to the placeholder means no pubdate was parsed, so a non-empty
        // updated value stands in as the date.
        if (pubDate.equals(defaultPubDate) && updated != null && !updated.equals("")) {
            pubDate = updated;
        }

        contentvalues.put("title", title);
        contentvalues.put("link", link);
        contentvalues.put("media_link", mediaLink);
        contentvalues.put("description", description);
        contentvalues.put("content", content);
        contentvalues.put("channel_id", channelId);
        contentvalues.put("pubdate", pubDate);
        contentvalues.put("updated", updated);
        contentvalues.put("thumb", thumb);

        // The summary comes from description, or from content when description is empty. jsoup
        // reduces the markup to body text, and the result is cut to its first 300 characters.
        String s = description;
        if (s == null || s.equals("")) {
            s = content;
        }

        org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(s);
        if (document == null) {
            document = org.jsoup.Jsoup.parseBodyFragment(s);
        }
        if (document != null) {
            s = document.body().text();
        }
        if (s.length() > 300) {
            s = s.substring(0, 300);
        }

        contentvalues.put("summary", s);

        // The image is fetched twice. The first pass, with inJustDecodeBounds, reads only its
        // size; the second decodes the pixels with a sample size chosen from that size.
        Bitmap bitmap = null;
        if (thumb != null && !thumb.equals("")) {
            try {
                java.io.InputStream inputstream = (java.io.InputStream) (new URL(thumb)).getContent();
                java.io.BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream, 4096);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new FullySkippingInputStream(bufferedinputstream), null, options);
                boolean byHeight = false;

                // A width or height of -1 means the bounds could not be read; options then becomes
                // null, so the second decode runs at full size.
                if (options.outWidth != -1 && options.outHeight != -1) {
                    // scale by the side whose size is nearer to 100 pixels
                    byHeight = Math.abs(options.outHeight - 100) >= Math.abs(options.outWidth - 100);
                    // Only images of 40000 pixels or more are downsampled. Example: 450x300 gives
                    // byHeight true (350 >= 200), power 450/100 = 4 by integer division and
                    // floor(log2 4) = 2, so inSampleSize is 4; 300x200 goes by width, power 3, so
                    // inSampleSize is 2.
                    if (options.outHeight * options.outWidth >= 40000) {
                        double power;
                        if (byHeight) {
                            power = options.outHeight / 100;
                        } else {
                            power = options.outWidth / 100;
                        }
                        options.inSampleSize = (int) Math.pow(2D, Math.floor(Math.log(power)/Math.log(2D)));
                    }

                    options.inJustDecodeBounds = false;
                } else {
                    options = null;
                }

                bufferedinputstream.close();
                if (inputstream != null) {
                    inputstream.close();
                }

                // A fresh connection is opened because the first stream has already been read and
                // closed.
                inputstream = (java.io.InputStream) (new URL(thumb)).getContent();
                bufferedinputstream = new BufferedInputStream(inputstream, 4096);
                bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(bufferedinputstream), null, options);
                // A failed decode, or any exception in this block, blanks the stored thumb, but
                // the row is still inserted.
                if (bitmap == null) {
                    contentvalues.put("thumb", "");
                }

                bufferedinputstream.close();
                if (inputstream != null) {
                    inputstream.close();
                }
            } catch (Exception ex) {
                contentvalues.put("thumb", "");
            }
        }


        // The row is inserted first because the image is written to the URI the insert returns;
        // any failure while writing the image is dropped.
        Uri uri = resolver.insert(FeedContract.CONTENT_URI, contentvalues);
        if (bitmap != null) {
            try {
                java.io.OutputStream outputstream = resolver.openOutputStream(uri, "w");
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 50, outputstream);
                outputstream.flush();
                outputstream.close();
            } catch (Exception ex) {
                // do nothing
            }
        }
    }

    /**
     * Routes one value into the field named fieldName and ignores unknown names. Names are matched
     * by reference (==), so a name matches only when it is the same interned string, such as a
     * literal.
     */
    public final void setField(String fieldName, String s) {
        if (fieldName == "title") {
            title = s;
        } else if (fieldName == "link") {
            if (s.startsWith("/")) {
                s = s.substring(1);
            }
            if (s != null) {
                if (!xmlBase.equals("") && s.indexOf("://") == -1) {
                    link = xmlBase + "/" + s;
                } else {
                    link = s;
                }
            }
            link = link.replaceAll("\0", "");
        } else if (fieldName == "media_link") {
            if (s.startsWith("/")) {
                s = s.substring(1);
            }
            if (s != null) {
                if (!xmlBase.equals("") && s.indexOf("://") == -1) {
                    mediaLink = xmlBase + "/" + s;
                } else {
                    mediaLink = s;
                }
            }
            mediaLink = mediaLink.replaceAll("\0", "");
        } else if (fieldName == "description") {
            // description and content accumulate: each further call adds a single space and then
            // the new value.
            if (!description.equals("")) {
                description += " ";
            }
            description += s;
        } else if (fieldName == "content") {
            if (!content.equals("")) {
                content += " ";
            }
            content += s;
        } else if (fieldName == "pubdate") {
            pubDate = DateFormats.parseDate(s);
        } else if (fieldName == "updated") {
            updated = DateFormats.parseDate(s);
        } else if (fieldName == "thumb") {
            thumb = s;
        } else if (fieldName == "encoded") {
            encoded = s;
        } else if (fieldName == "xmlbase") {
            if (s.startsWith("/")) {
                s = s.substring(1);
            }
            if (s.endsWith("/")) {
                s = s.substring(0, s.length() - 1);
            }
            if(xmlBase.equals("")) {
                if (!feedXmlBase.equals("")) {
                    xmlBase = feedXmlBase + "/" + s;
                } else {
                    xmlBase = s;
                }
            } else {
                xmlBase = xmlBase + "/" + s;
            }
        } else if (fieldName == "feed_xmlbase") {
            int i = s.lastIndexOf("/");
            if (i != -1 && s.indexOf(".", i) != -1) {
                s = s.substring(0, i);
            }
            if (s.endsWith("/")) {
                s = s.substring(0, s.length() - 1);
            }
            feedXmlBase = s;
        }
    }
}
