// Stand-in for the reCAPTCHA client: execute() gives a token "recaptcha.<siteKey>.<action>.<nonce>",
// the form that the backend stand-in (stubs/server) accepts in the "token" header.
package com.google.android.recaptcha

import java.util.UUID

class RecaptchaClient(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction): Result<String> =
        Result.success("recaptcha.$siteKey.${action.action}.${UUID.randomUUID()}")
}
