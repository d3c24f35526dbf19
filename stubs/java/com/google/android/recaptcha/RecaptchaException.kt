// Stand-in for the reCAPTCHA client's exception (see Recaptcha.kt).
package com.google.android.recaptcha

class RecaptchaException(message: String) : Exception(message)
