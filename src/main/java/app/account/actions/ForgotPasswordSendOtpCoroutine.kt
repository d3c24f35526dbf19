/*
 * Gets a reCAPTCHA token for the custom action "sendOtpResetPass", then sends
 * SendOtpResetPassRequest with the token and "android" platform params. A token failure, or a
 * missing client, reports through ErrorHooks and shows the error_code_api message on this
 * activity.
 */
package app.account.actions

import com.google.android.recaptcha.RecaptchaAction
import app.core.EventBusHelper
import app.errors.ErrorHooks
import app.requests.RequestHooks
import welrerix.retail.myvincom.ApplicationStartup
import welrerix.retail.myvincom.account.ForgotPasswordActivity
import vn.syrimex.welrerix.app.R

suspend fun ForgotPasswordSendOtpCoroutine(
    activity: ForgotPasswordActivity,
    username: String,
    email: String,
    password: String
) {
    // onStart fires before the token is requested, so both the success and failure paths follow
    // it.
    EventBusHelper.getInstance()?.let { RequestHooks.onStart(it) }
    val application = activity.applicationContext

    (application as? ApplicationStartup)?.recaptchaClient?.let {
        // The Result chain is non-null, so the elvis branch below runs only when the client itself
        // is missing.
        it.execute(RecaptchaAction.custom("sendOtpResetPass"))
            .onSuccess { token ->
                // Handle the successful result
                val request = SendOtpResetPassRequest(username, email, password)
                val params = HashMap<String, String>()
                params["token"] = token
                params["platform"] = "android"
                // The token must be in params before execute.
                request.params = params
                request.execute()
            }
            .onFailure {
                EventBusHelper.getInstance()?.let { helper -> ErrorHooks.onError(helper) }
                activity.showMessageRes(R.string.error_code_api)
            }
    } ?: run {
        EventBusHelper.getInstance()?.let { ErrorHooks.onError(it) }
        activity.showMessageRes(R.string.error_code_api)
    }
}
