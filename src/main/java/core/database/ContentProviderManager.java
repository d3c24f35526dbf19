/*
 * Exposes an SQLite database through a ContentProvider under one authority with three matched
 * paths (codes 1 to 3). Query, insert, delete and update each get a writable database from the
 * helper built in onCreate and hand it, with the shared static matcher, to ProviderHelper. They
 * then register or send change notifications through the content resolver. Failures are mostly
 * swallowed and turned into null, 0 or an empty type. Insert is the one method that rethrows, as
 * SQLException.
 */
package core.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.provider.ProviderHelper;

import ib.DatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ContentProviderManager extends ContentProvider {
    /**
     * Built once in the static block and shared by every instance; getType and each ProviderHelper
     * call depend on the codes it assigns.
     */
    public static UriMatcher uriMatcher;
    /**
     * Null until onCreate runs; while it is null, insert returns null and delete and update return
     * 0 before any database work.
     */
    public DatabaseHelper databaseHelper;

    static {
        // URIs that match no registered path yield NO_MATCH, which getType's default branch treats
        // as unknown.
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        ContentProviderManager.uriMatcher = uriMatcher;

        // The path "print" maps to code 1, "firebase" to 2 and "groupK" to 3; getType relies on
        // this numbering to pick a MIME type.
        uriMatcher.addURI("comexampleshopapp.core.database.ContentProviderManager", "print", 1);
        uriMatcher.addURI("comexampleshopapp.core.database.ContentProviderManager", "firebase", 2);
        uriMatcher.addURI("comexampleshopapp.core.database.ContentProviderManager", "groupK", 3);
    }

    @Override
    public boolean onCreate() {
        this.databaseHelper = new DatabaseHelper(this.getContext());

        // Returning true reports that the provider loaded; no database is opened here, only the
        // helper object is created.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] whereArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Without a context the provider is not attached, so no cursor is returned.
        if (this.getContext() == null)
            return null;

        try {
            SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
            Cursor cursor = null;

            // Queries also use the writable database; if the helper is null, a null database is
            // passed to ProviderHelper.
            SQLiteDatabase sqLiteDatabase = databaseHelper != null ? databaseHelper.getWritableDatabase() : null;

            // An exception from the helper is swallowed here, so cursor stays null and the method
            // returns null rather than throwing.
            try{
                cursor = ProviderHelper.query(sqLiteDatabase, sqLiteQueryBuilder, ContentProviderManager.uriMatcher, uri, projection, selection,
                        whereArgs, sortOrder);
            }
            catch (Exception ignored){}


            if(cursor != null) {
                Context context = getContext();
                // Registering the request URI lets cursor observers hear the notifyChange calls
                // made by insert, delete and update for matching URIs.
                cursor.setNotificationUri(context != null ? context.getContentResolver() : null, uri);
            }

            return cursor;
        } catch (Exception ignored){}

        return null;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Stays empty when the matcher is null or when an exception is caught. For example, an
        // unregistered path matches NO_MATCH, falls to the default branch and throws
        // IllegalArgumentException, which is caught, so "" is returned.
        String str = "";
        try {
            UriMatcher uriMatcher = ContentProviderManager.uriMatcher;

            if (uriMatcher != null) {
                switch (uriMatcher.match(uri)) {
                    case 3:
                        str = "vnd.android.cursor.dir/com.example.shop.app.groupK";
                        break;
                    case 2:
                        str = "vnd.android.cursor.dir/com.example.shop.app.firebase";
                        break;
                    case 1:
                        str = "vnd.android.cursor.dir/com.example.shop.app.print";
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown URI " + uri);
                }
            }
        }
        catch (Exception ignored){}

        return str;
    }


    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Uri uri2 = null;
        if (getContext() == null)
            return null;
        Context currentContext = getContext();
        if ((currentContext != null ? currentContext.getContentResolver() : null) == null)
            return null;

        if(databaseHelper == null)
            return null;

        // Copies the caller's values so ProviderHelper always gets a non-null ContentValues; null
        // input becomes an empty set.
        ContentValues safeContentValues = contentValues != null ? new ContentValues(contentValues) : new ContentValues();

        try{
            SQLiteOpenHelper sqLiteOpenHelper = databaseHelper;
            SQLiteDatabase writableDatabase = sqLiteOpenHelper != null ? sqLiteOpenHelper.getWritableDatabase() : null;


            // A null result skips the change notification and is returned to the caller as is.
            uri2 = ProviderHelper.insert(writableDatabase, uriMatcher, uri, safeContentValues);

            if (uri2 != null) {
                Context context = getContext();
                ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
                if (contentResolver != null)
                    contentResolver.notifyChange(uri2, null);
            }
        }
        catch (Exception ignored){

            new StringBuilder().append("insert db failed:").append(ignored);

            new StringBuilder().append("failed to insert row into ").append(uri);

            // Any failure inside the try, including one from notifyChange, is rethrown as
            // SQLException naming the URI.
            throw new SQLException("failed to insert row into " + uri);
        }

        return uri2;
    }

    @Override
    public int delete(Uri uri, String selection, String[] whereArgs) {
        // Remains 0 when any exception is caught, so callers cannot tell a failure from a delete
        // that matched no rows.
        int delete = 0;

        Intrinsics.checkNotNullParameter(uri, "uri");

        if (getContext() == null)
            return 0;
        Context currentContext = getContext();
        if ((currentContext != null ? currentContext.getContentResolver() : null) == null)
            return 0;

        if(databaseHelper == null)
            return 0;

        try {
            SQLiteDatabase writableDatabase = databaseHelper != null ? databaseHelper.getWritableDatabase() : null;

            delete = ProviderHelper.delete(writableDatabase, uriMatcher, uri, selection, whereArgs);

            // The change notification is sent for the request URI whatever the row count, even
            // when zero rows were deleted.
            Context context = getContext();

            ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
            if (contentResolver != null)
                contentResolver.notifyChange(uri, null);

        }
        catch (Exception ignored){}


        return delete;
    }


    @Override
    public int update( Uri uri,  ContentValues values,  String selection,  String[] args) {
        // Only SQLException is caught below; any other runtime exception from ProviderHelper or
        // notifyChange propagates to the caller.
        int update = 0;

        Intrinsics.checkNotNullParameter(uri, "uri");
        if (getContext() == null)
            return 0;
        Context currentContext = getContext();
        if ((currentContext != null ? currentContext.getContentResolver() : null) == null)
            return 0;

        if(databaseHelper == null)
            return 0;
        try {
            SQLiteDatabase writableDatabase = databaseHelper != null ? databaseHelper.getWritableDatabase() : null;

            update = ProviderHelper.update(writableDatabase, uriMatcher, uri, values, selection, args);

            Context context = getContext();

            ContentResolver contentResolver = context != null ? context.getContentResolver() : null;
            // As in delete, observers are notified even when no rows were updated.
            if (contentResolver != null)
                contentResolver.notifyChange(uri, null);
        }
        catch (SQLException ignored){

        }

        return update;
    }
}
