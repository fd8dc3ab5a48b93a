/*
 * Stores channels and items in the SQLite database feeds.db, whose tables are created the first
 * time the database is opened. The first path segment of a URI names the table for query, insert,
 * update and delete. For query only, a second segment selects that _id. Insert skips rows that
 * conflict, returning the existing channel's id when a channel link is already stored, and gives
 * each new item a thumbnail path built from its id. Delete removes those files before the rows.
 * openFile opens the file that a row's _data names.
 */
package com.mivorio.dev116958.app125663;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps the feeds in SQLite: the channels table (ChannelUris) and the items table
 * (FeedContract). A URI's first segment names the table, a second one a row. Each item's _data
 * names its thumbnail file, which openFile opens.
 */
public class FeedProvider extends ContentProvider {

    /**
     * ChannelUris and FeedContract build their content URIs from this authority.
     */
    static final String AUTHORITY = "com.mivorio.dev116958.app125663.feeds";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Creating the helper opens nothing. The database is opened and its tables created on the
        // first getReadableDatabase or getWritableDatabase call.
        helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " link TEXT UNIQUE, last_update TEXT)");
                db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
                        + " title TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT, summary TEXT,"
                        + " pubdate TEXT, updated TEXT, thumb TEXT, _data TEXT)");
            }

            // Only version 1 exists, so there are no upgrade steps.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A row segment replaces any selection the caller gave. For example, items/7 queries "_id
        // = ?" with the argument "7".
        if (uri.getPathSegments().size() > 1) {
            selection = "_id = ?";
            selectionArgs = new String[] { uri.getLastPathSegment() };
        }
        return helper.getReadableDatabase().query(uri.getPathSegments().get(0), projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    /** Inserting a channel whose link is known gives back that channel's URI. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = uri.getPathSegments().get(0);
        // With CONFLICT_IGNORE, a rejected row, such as a channel whose unique link is already
        // stored, gives -1 instead of throwing.
        long id = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1) {
            Cursor known = db.query(table, new String[] { "_id" }, "link = ?",
                    new String[] { values.getAsString("link") }, null, null, null);
            // When a channel with that link is found, its id replaces -1. When none is found, the
            // returned URI ends in -1.
            if (known.moveToFirst()) {
                id = known.getLong(0);
            }
            known.close();
        } else if (table.equals("items")) {
            ContentValues file = new ContentValues();
            // The file is named after the new row's id, so id 12 gets thumb12.jpg in the app's
            // files directory.
            file.put("_data", new File(getContext().getFilesDir(), "thumb" + id + ".jpg").getPath());
            db.update(table, file, "_id = ?", new String[] { Long.toString(id) });
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the selection chooses the rows here; a row segment in the URI is not used.
        return helper.getWritableDatabase().update(uri.getPathSegments().get(0), values, selection, selectionArgs);
    }

    /** Deleting items deletes their thumbnail files too. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = uri.getPathSegments().get(0);
        if (table.equals("items")) {
            // The file paths are read with the same selection before the rows are deleted, because
            // after the delete they could no longer be found.
            Cursor files = db.query(table, new String[] { "_data" }, selection, selectionArgs, null, null, null);
            while (files.moveToNext()) {
                new File(files.getString(0)).delete();
            }
            files.close();
        }
        return db.delete(table, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // openFileHelper queries this URI for its _data column, expects exactly one row, and opens
        // the named file in the given mode.
        return openFileHelper(uri, mode);
    }
}
