/*
 * Checks that the manifest's Application class is ApplicationStartup and that its recaptchaClient
 * field is set once pending main-looper work has run.
 */
package welrerix.retail.myvincom

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ApplicationStartupTest {
    @Test
    fun manifestApplicationStartsTheRecaptchaClient() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is ApplicationStartup)
        // Runs work posted to the main looper during startup, so a client set there is in place
        // before the check.
        ShadowLooper.idleMainLooper()
        assertNotNull((app as ApplicationStartup).recaptchaClient)
    }
}
