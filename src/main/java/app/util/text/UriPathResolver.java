/*
 * Turns an Android Uri into a file path, mostly by reading the "_data" column through
 * getDataColumn. Document Uris are split at ":" and first tried as an image id in the media store,
 * then handled by provider authority. Other content Uris are queried directly, file Uris give
 * their path, and anything else gives null.
 */
package app.util.text;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public final class UriPathResolver {

    @TargetApi(19)
    public static final String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Limit 0 means no limit, so "image:42" becomes ["image", "42"].
            String[] split = StringsKt.split(docId, new String[]{":"}, false, 0).toArray(new String[0]);
            // Try the document id as an image in the media store first
            String imagePath = null;
            // A document id without a colon has no id part, so the image lookup is skipped.
            if (split.length > 1) {
                imagePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
            if (PhoneUtils.isNotBlank(imagePath)) {
                return imagePath;
            }
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Compared case-insensitively; "primary:DCIM/a.jpg" resolves to the external
                // storage directory plus "/DCIM/a.jpg".
                if (StringsKt.equals("primary", split[0], true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                Number id;
                try {
                    // Download document ids are parsed whole as a number; a non-numeric id gives
                    // null instead of an exception.
                    id = Long.valueOf(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                return getDataColumn(context, ContentUris.withAppendedId(downloadsUri, id.longValue()), null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String type = split[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // With no matching media type the query is skipped, so getDataColumn returns
                    // null.
                    contentUri = null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else {
            if (StringsKt.equals("content", uri.getScheme(), true)) {
                // For this authority the last path segment is returned without any query.
                return "com.google.android.apps.photos.content".equals(uri.getAuthority()) ? uri.getLastPathSegment() : getDataColumn(context, uri, null, null);
            }

            if (StringsKt.equals("file", uri.getScheme(), true)) {
                return uri.getPath();
            }
        }

        return null;
    }

    /**
     * Returns the "_data" value of the first row, or null when the context or uri is null or no
     * row comes back. The cursor is closed in the finally block on every exit, including when
     * getColumnIndexOrThrow throws because the column is missing.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (context == null) {
            return null;
        }
        Cursor cursor = null;
        String[] projection = new String[]{"_data"};

        try {
            if (uri != null) {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }

            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }
}
