/*
 * Runs content-provider style delete, insert, query and update against one SQLite database,
 * mapping UriMatcher codes 1, 2 and 3 to the print, firebase and groupK tables. Each operation
 * returns 0 or null when the database or matcher is null. Otherwise it wraps its work in a
 * transaction that the finally block marks successful and ends. delete, query and update throw
 * IllegalArgumentException for an unmatched URI, while insert returns null instead.
 */
package app.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import printing.PrintTable;

import contract.FirebaseColumns;
import contract.GroupKColumns;

public final class ProviderHelper {
    /**
     * Returns the row count that SQLiteDatabase.delete reports for the matched table; a null
     * selection deletes every row of that table.
     */
    public static final int delete(SQLiteDatabase sqlUtil, UriMatcher uriMatcher, Uri uri, String selection, String[] selectionArgs) {
        if (sqlUtil == null || uriMatcher == null) {
            return 0;
        }
        int deleted;
        try {
            sqlUtil.beginTransaction();
            // Codes must match those the caller registered on its UriMatcher; any other code
            // reaches default.
            switch (uriMatcher.match(uri)) {
                case 1:
                    deleted = sqlUtil.delete("print", selection, selectionArgs);
                    break;
                case 2:
                    deleted = sqlUtil.delete("firebase", selection, selectionArgs);
                    break;
                case 3:
                    deleted = sqlUtil.delete("groupK", selection, selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("unknown URI " + uri);
            }
        } finally {
            sqlUtil.setTransactionSuccessful();
            sqlUtil.endTransaction();
        }
        return deleted;
    }

    /**
     * Returns the new row's URI, or null when the insert fails, the URI is unmatched, or the
     * database or matcher is null. For example, row id 7 in print gives PrintTable.CONTENT_URI
     * with /7 appended.
     */
    public static final Uri insert(SQLiteDatabase sqlUtil, UriMatcher uriMatcher, Uri uri, ContentValues values) {
        long nbrId;
        if (sqlUtil == null || uriMatcher == null) {
            return null;
        }
        try {
            sqlUtil.beginTransaction();
            Uri nUri = null;
            switch (uriMatcher.match(uri)) {
                case 1:
                    // "id" is the null-column hack, letting an empty ContentValues still insert a
                    // row. insert returns -1 on failure, which the > 0 check filters out.
                    nbrId = sqlUtil.insert("print", "id", values);
                    if (nbrId > 0) {
                        nUri = ContentUris.withAppendedId(PrintTable.CONTENT_URI, nbrId);
                        break;
                    }
                    break;
                case 2:
                    nbrId = sqlUtil.insert("firebase", "id", values);
                    if (nbrId > 0) {
                        nUri = ContentUris.withAppendedId(FirebaseColumns.CONTENT_URI, nbrId);
                        break;
                    }
                    break;
                case 3:
                    nbrId = sqlUtil.insert("groupK", "id", values);
                    if (nbrId > 0) {
                        nUri = ContentUris.withAppendedId(GroupKColumns.CONTENT_URI, nbrId);
                        break;
                    }
                    break;
            }
            // With no default case, an unmatched URI leaves nUri null and returns it rather than
            // throwing.
            return nUri;
        } finally {
            sqlUtil.setTransactionSuccessful();
            sqlUtil.endTransaction();
        }
    }

    /**
     * Configures the caller's SQLiteQueryBuilder in place, so its table and projection map stay
     * set after return. No group-by or having clause is applied.
     */
    public static final Cursor query(SQLiteDatabase sqlUtil, SQLiteQueryBuilder sqFilterBuilder, UriMatcher uriMatcher, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (sqlUtil == null || uriMatcher == null) {
            return null;
        }
        try {
            sqlUtil.beginTransaction();
            switch (uriMatcher.match(uri)) {
                case 1:
                    sqFilterBuilder.setTables("print");
                    // The projection map translates the column names the caller requests into the
                    // columns the query returns.
                    sqFilterBuilder.setProjectionMap(PrintTable.PROJECTION_MAP);
                    return sqFilterBuilder.query(sqlUtil, projection, selection, selectionArgs, null, null, sortOrder);
                case 2:
                    sqFilterBuilder.setTables("firebase");
                    sqFilterBuilder.setProjectionMap(FirebaseColumns.PROJECTION_MAP);
                    return sqFilterBuilder.query(sqlUtil, projection, selection, selectionArgs, null, null, sortOrder);
                case 3:
                    sqFilterBuilder.setTables("groupK");
                    sqFilterBuilder.setProjectionMap(GroupKColumns.PROJECTION_MAP);
                    return sqFilterBuilder.query(sqlUtil, projection, selection, selectionArgs, null, null, sortOrder);
                default:
                    throw new IllegalArgumentException("unknown URI " + uri);
            }
        } finally {
            sqlUtil.setTransactionSuccessful();
            sqlUtil.endTransaction();
        }
    }

    /**
     * Returns the number of rows SQLiteDatabase.update reports as changed. It starts at 0, and
     * each case that leaves the switch normally assigns it.
     */
    public static final int update(SQLiteDatabase sqlUtil, UriMatcher uriMatcher, Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int recupUpdate = 0;
        if (sqlUtil == null || uriMatcher == null) {
            return 0;
        }
        try {
            sqlUtil.beginTransaction();
            switch (uriMatcher.match(uri)) {
                case 1:
                    recupUpdate = sqlUtil.update("print", contentValues, selection, selectionArgs);
                    break;
                case 2:
                    recupUpdate = sqlUtil.update("firebase", contentValues, selection, selectionArgs);
                    break;
                case 3:
                    recupUpdate = sqlUtil.update("groupK", contentValues, selection, selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("unknown URI " + uri);
            }
        } finally {
            sqlUtil.setTransactionSuccessful();
            sqlUtil.endTransaction();
        }
        return recupUpdate;
    }
}
