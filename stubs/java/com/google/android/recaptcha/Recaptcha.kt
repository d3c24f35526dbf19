// Stand-in for Google's reCAPTCHA Enterprise client (com.google.android.recaptcha), which no
// reachable registry serves and which needs Google Play services. Called members only.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    /** A client for [siteKey]; the real one registers the app with Google's servers. */
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.success(RecaptchaClient(siteKey))
}
