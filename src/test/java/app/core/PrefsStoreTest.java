/*
 * Checks that every PrefsStore accessor returns one store, backed by the private SharedPreferences
 * file "devicemanager".
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void everyAccessorSpellingIsTheOneDevicemanagerStore() {
        // Clearing the singleton first makes from(context) build the store in this test rather
        // than reuse one left by another test.
        PrefsStore.instance = null;
        Context context = ApplicationProvider.getApplicationContext();

        PrefsStore.from(context).putString("SLUG_CENTER", "center-1");

        assertEquals("center-1", PrefsStore.holder.get(context).getString("SLUG_CENTER"));
        assertSame(PrefsStore.getInstance(context), PrefsStore.Companion.getInstance(context));
        // Read straight from SharedPreferences to prove the value was written to that file.
        assertEquals("center-1", context.getSharedPreferences("devicemanager", Context.MODE_PRIVATE)
            .getString("SLUG_CENTER", null));
    }
}
