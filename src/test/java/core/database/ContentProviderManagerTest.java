/*
 * Checks under Robolectric that the ContentResolver finds a provider for
 * GroupKColumns.CONTENT_URI: a row inserted with two string columns is queried back with the same
 * values.
 */
package core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import contract.GroupKColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderManagerTest {

    @Test
    public void manifestProviderServesTheContractUri() {
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", "voucher");
        // The quantity is stored as the string "2", so it is read back with getString.
        values.put("quantity", "2");

        Uri row = resolver.insert(GroupKColumns.CONTENT_URI, values);

        assertNotNull(row);
        // The projection order fixes the column indexes, with name at 0 and quantity at 1; the
        // assertions read the first row the provider returns.
        try (Cursor cursor = resolver.query(GroupKColumns.CONTENT_URI, new String[] {"name", "quantity"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("voucher", cursor.getString(0));
            assertEquals("2", cursor.getString(1));
        }
    }
}
