/*
 * Fills list rows from a feed's items cursor: a title, a local date and time built from the stored
 * pubdate, a summary, and an optional thumbnail. The two package constructors decide whether
 * thumbnails are shown. The byte argument only selects the thumbnail constructor. CursorAdapter
 * inflates rows through newView and fills new and recycled rows through bindView.
 */
package com.mivorio.dev116958.app125663;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * The rows of a feed's items cursor: title, date and summary, and with the media constructor the
 * thumbnail file that _data names. The list and showHeader of the screens' calls are not needed
 * for the rows.
 */
final class FeedListAdapter extends CursorAdapter {

    /**
     * When this is false, bindView never reads the _data column.
     */
    private final boolean media;

    private FeedListAdapter(Context context, Cursor cursor, boolean withThumbnails) {
        // Flags 0 means the adapter does not register a content observer on the cursor.
        super(context, cursor, 0);
        media = withThumbnails;
    }

    FeedListAdapter(Context context, Cursor cursor, ListView list, boolean showHeader) {
        this(context, cursor, false);
    }

    /** Rows with thumbnails. */
    FeedListAdapter(Context context, Cursor cursor, ListView list, boolean showHeader, byte marker) {
        this(context, cursor, true);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.feed_list_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.feed_title)).setText(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        // A null or unparseable pubdate gives null here, and the row then shows an empty date.
        Date date = DateFormats.parse(cursor.getString(cursor.getColumnIndexOrThrow("pubdate")));
        ((TextView) view.findViewById(R.id.feed_date)).setText(date == null ? "" : DateFormat.getDateTimeInstance().format(date));
        ((TextView) view.findViewById(R.id.feed_summary)).setText(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
        // A file that is missing or cannot be decoded gives a null drawable, which hides the
        // image.
        Drawable thumb = media ? Drawable.createFromPath(cursor.getString(cursor.getColumnIndexOrThrow("_data"))) : null;
        ImageView image = (ImageView) view.findViewById(R.id.feed_thumb);
        image.setImageDrawable(thumb);
        // Visibility is set on every bind because rows are reused. A row that showed a thumbnail
        // must hide the image again when it is rebound to an item without one.
        image.setVisibility(thumb == null ? View.GONE : View.VISIBLE);
    }
}
