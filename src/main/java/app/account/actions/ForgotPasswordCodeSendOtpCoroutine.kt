/*
 * Gets a reCAPTCHA token for the custom action "sendOtpResetPass" and, on success, sends the reset
 * OTP request with that token and an "android" platform value. A waiting dialog is posted before
 * the token request.
 */
package app.account.actions

import com.google.android.recaptcha.RecaptchaAction
import app.core.EventBusHelper
import app.repo.TextUtils2
import app.util.InstallationsComponents
import welrerix.retail.myvincom.ApplicationStartup
import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity
import vn.syrimex.welrerix.app.R

suspend fun ForgotPasswordCodeSendOtpCoroutine(
    activity: ForgotPasswordCodeActivity,
    username: String,
    email: String,
    password: String
) {
    EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
    val application = activity.applicationContext

    (application as? ApplicationStartup)?.recaptchaClient?.let {
        it.execute(RecaptchaAction.custom("sendOtpResetPass"))
            .onSuccess { token ->
                // Handle the successful result
                val request = SendOtpResetPassRequest(username, email, password)
                val params = HashMap<String, String>()
                params["token"] = token
                params["platform"] = "android"
                request.params = params
                request.execute()
            }
            .onFailure {
                // On token failure, TextUtils2.install runs on the helper and an API error message
                // is shown.
                EventBusHelper.getInstance()?.let { helper -> TextUtils2.install(helper) }
                activity.showMessageRes(R.string.error_code_api)
            }
    } ?: run {
        // Same error handling when the application is not ApplicationStartup or has no reCAPTCHA
        // client, so the token is never requested.
        EventBusHelper.getInstance()?.let { TextUtils2.install(it) }
        activity.showMessageRes(R.string.error_code_api)
    }
}
