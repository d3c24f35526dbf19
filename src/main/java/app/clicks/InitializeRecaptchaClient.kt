/*
 * Gets a reCAPTCHA client for the given startup object and stores it on that object, logging
 * success or failure under the object's tag.
 */
package app.clicks

import android.util.Log
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaException
import welrerix.retail.myvincom.ApplicationStartup

suspend fun InitializeRecaptchaClient(startup: ApplicationStartup) {

    try {
        // Failure can arrive as a failed Result or as a thrown RecaptchaException, so both paths
        // are handled.
        val result = Recaptcha.getClient(startup, "YOUR_RECAPTCHA_SITE_KEY")

        // The client is assigned only on success; on failure the field keeps its previous value.
        result.onSuccess { client ->
            startup.recaptchaClient = client
            Log.i(startup.appTag, "onSuccess init captcha")
        }

        result.onFailure { exception ->
            Log.e(startup.appTag, "onFailure init captcha " + exception.toString())
        }
    } catch (e: RecaptchaException) {
        Log.e(startup.appTag, "RecaptchaException " + e.toString())
    }
}
