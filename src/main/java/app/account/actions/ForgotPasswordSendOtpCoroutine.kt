/*
 * Runs the same reCAPTCHA-guarded OTP send for the forgot-password screen, plus a plain function
 * that starts it in that activity's lifecycle scope. The waiting dialog is posted before the token
 * request. Both the token failure and the missing-client case run TextUtils2.install and show an
 * API error.
 */
package app.account.actions

import androidx.lifecycle.lifecycleScope
import com.google.android.recaptcha.RecaptchaAction
import kotlinx.coroutines.launch
import app.core.EventBusHelper
import app.repo.TextUtils2
import app.util.InstallationsComponents
import welrerix.retail.myvincom.ApplicationStartup
import welrerix.retail.myvincom.account.ForgotPasswordActivity
import vn.syrimex.welrerix.app.R

suspend fun ForgotPasswordSendOtpCoroutine(
    activity: ForgotPasswordActivity,
    username: String,
    email: String,
    password: String
) {
    EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
    val application = activity.applicationContext

    (application as? ApplicationStartup)?.recaptchaClient?.let {
        // On success, the token and the "android" platform are set as the request params before it
        // executes.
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
                EventBusHelper.getInstance()?.let { helper -> TextUtils2.install(helper) }
                activity.showMessageRes(R.string.error_code_api)
            }
    } ?: run {
        // Reached when the application is not ApplicationStartup or its client is null, so no
        // token is requested.
        EventBusHelper.getInstance()?.let { TextUtils2.install(it) }
        activity.showMessageRes(R.string.error_code_api)
    }
}

/** Starts the send in the activity's lifecycle scope (for Java callers). */
fun launchForgotPasswordSendOtp(activity: ForgotPasswordActivity, username: String, email: String, password: String) {
    // The coroutine is tied to the activity's lifecycle scope, so it is cancelled when that
    // lifecycle is destroyed.
    activity.lifecycleScope.launch { ForgotPasswordSendOtpCoroutine(activity, username, email, password) }
}
