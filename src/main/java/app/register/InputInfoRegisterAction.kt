/*
 * Runs the sign-up OTP request from the input-info fragment: it posts a waiting dialog, gets a
 * reCAPTCHA token for the custom action "sendOtpSignUp", and sends SendOtpSignUpRequest with that
 * token in its headers. A missing client or a failed token call both post TextUtils2.install on
 * the event bus and show the error_code_api message.
 */
package app.register

import app.base.BaseActivity
import app.core.EventBusHelper
import app.repo.TextUtils2
import app.util.InstallationsComponents
import app.account.actions.SendOtpSignUpRequest
import com.google.android.recaptcha.RecaptchaAction
import welrerix.retail.myvincom.ApplicationStartup
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment
import vn.syrimex.welrerix.app.R

suspend fun InputInfoRegisterFragment.executeRegisterAction() {
    EventBusHelper.getDefault()?.let { InstallationsComponents.postWaitingDialog(it) }
    val applicationStartup = requireContext().applicationContext as? ApplicationStartup
    // This is null when the application context is not ApplicationStartup or when its client is
    // unset.
    val recaptchaClient = applicationStartup?.recaptchaClient

    if (recaptchaClient == null) {
        EventBusHelper.getDefault()?.let { TextUtils2.install(it) }
        (activity as? BaseActivity)?.showMessageRes(R.string.error_code_api)
    } else {
        val result = recaptchaClient.execute(RecaptchaAction.custom("sendOtpSignUp"))
        // The lambda's result is the token string, and it shadows the outer Result.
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
        result.onFailure {
            EventBusHelper.getDefault()?.let { TextUtils2.install(it) }
            (activity as? BaseActivity)?.showMessageRes(R.string.error_code_api)
        }
    }
}
