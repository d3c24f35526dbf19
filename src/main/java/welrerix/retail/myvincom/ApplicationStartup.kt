package welrerix.retail.myvincom

import android.app.Application
import app.clicks.InitializeRecaptchaClient
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The app's Application: starts the reCAPTCHA client that the OTP screens use. */
class ApplicationStartup : Application() {

    var recaptchaClient: RecaptchaClient? = null

    val appTag: String = "ApplicationStartup"

    override fun onCreate() {
        super.onCreate()
        MainScope().launch { InitializeRecaptchaClient(this@ApplicationStartup) }
    }
}
