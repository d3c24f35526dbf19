/*
 * Sends the sign-up OTP request from OTPFragment: it posts a waiting dialog on the event bus, gets
 * a reCAPTCHA token for the custom action "sendOtpSignUp", and executes SendOtpSignUpRequest for
 * account with that token among its headers.
 */
package app.register

import app.base.BaseActivity
import app.core.EventBusHelper
import app.repo.TextUtils2
import app.util.InstallationsComponents
import app.account.actions.SendOtpSignUpRequest
import com.google.android.recaptcha.RecaptchaAction
import welrerix.retail.myvincom.ApplicationStartup
import welrerix.retail.myvincom.register.fragment.OTPFragment
import vn.syrimex.welrerix.app.R

suspend fun OTPFragment.executeRegisterAction() {
    EventBusHelper.getDefault()?.let { InstallationsComponents.postWaitingDialog(it) }
    val applicationStartup = requireContext().applicationContext as? ApplicationStartup
    val recaptchaClient = applicationStartup?.recaptchaClient

    // Without a client no token can be fetched, so this takes the same error path as a failed
    // token call.
    if (recaptchaClient == null) {
        EventBusHelper.getDefault()?.let { TextUtils2.install(it) }
        (activity as? BaseActivity)?.showMessageRes(R.string.error_code_api)
    } else {
        val result = recaptchaClient.execute(RecaptchaAction.custom("sendOtpSignUp"))
        result.onSuccess { result ->
            val request = SendOtpSignUpRequest(account)
            val map = hashMapOf(
                "accept" to "application/json",
                "Content-Type" to "application/x-www-form-urlencoded",
                "token" to result,
                "platform" to "android",
            )
            request.headerParams = map
            request.execute()
        }
        // Only one of onSuccess and onFailure runs for a given Result.
        result.onFailure {
            EventBusHelper.getDefault()?.let { TextUtils2.install(it) }
            (activity as? BaseActivity)?.showMessageRes(R.string.error_code_api)
        }
    }
}
