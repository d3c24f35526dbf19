/*
 * Routes clicks from many screens through one listener. Each instance holds a target object and an
 * integer action, and onClick picks a branch by that integer and casts target to the type the
 * branch expects. Most branches close a screen, clear a search box or open another screen through
 * IntentLauncher. A few read values from PrefsStore, check form fields, or start requests while
 * showing a waiting dialog through EventBusHelper. The listener keeps nothing between clicks
 * beyond what a branch writes back onto its target.
 */
package app.clicks

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import edituser.MultipartRequest

import ui.dialog.AppDialogHolder

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper


import app.contact.ContactFragment

import app.util2.DateFormatsKt

import app.core.IntentLauncher
import app.core.EventBusHelper
import app.core.PrefsStore

import app.notification.EventProvinceFragment
import app.notification.NotificationFragment

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

import app.util.InstallationsComponents

import app.contentlinks.RelativeNewsViewHolder

import app.preferential.ui.PreferentialCardHolder

import app.register.RegisterOtpRequest

import app.account.actions.ForgotPasswordCodeSendOtpCoroutine

import app.base.ItemViewHolder

import app.util.text.PhoneUtils

import welrerix.retail.myvincom.CenterMainActivity
import welrerix.retail.myvincom.MainActivity
import welrerix.retail.myvincom.account.ForgotPasswordActivity
import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity
import welrerix.retail.myvincom.account.LoginActivity
import welrerix.retail.myvincom.edituser.EditInfoUserActivity
import welrerix.retail.myvincom.menu.MenuActivity
import welrerix.retail.myvincom.news.NewsActivity
import welrerix.retail.myvincom.news.SearchNewsActivity
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity
import welrerix.retail.myvincom.preferential.ChatbotActivity
import welrerix.retail.myvincom.preferential.PreferentialActivity
import welrerix.retail.myvincom.preferential.PreferentialSearchActivity
import welrerix.retail.myvincom.register.fragment.OTPFragment
import welrerix.retail.myvincom.register.fragment.OTPSentFragment
import welrerix.retail.myvincom.searchall.SearchHomeActivity
import welrerix.retail.myvincom.shop.DetailShopActivity
import welrerix.retail.myvincom.shop.SearchShopActivity
import welrerix.retail.myvincom.trend.SearchTrendActivity
import welrerix.retail.myvincom.trend.TrendActivity
import welrerix.retail.myvincom.trend.details.TrendDetailActivity
import welrerix.retail.myvincom.voucher.VoucherResultActivity
import welrerix.retail.myvincom.voucher.VoucherUseCountActivity

import vn.syrimex.welrerix.app.R

import app.voucher.ui.UnusedVoucherListFragment
import ui.VoucherDialog

/**
 * The caller must pair each action number with the matching target type, or the cast in that
 * branch throws ClassCastException on click. The target's fields are read at click time, not when
 * the listener is built, so later changes to the target are seen.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Actions 0 to 27 have their own branches. Any other value, negative ones included, falls
        // to the last branch and must come with a VoucherUseCountActivity.
        when (action) {
            0 -> {
                val activity = target as CenterMainActivity
                activity.finish()
            }
            1 -> {
                val activity = target as ForgotPasswordCodeActivity
                // The OTP is resent only when the contact info is not blank; otherwise the click
                // does nothing. The three values are read before launch, so the coroutine gets the
                // state at the moment of the click.
                if (!PhoneUtils.isBlank(activity.contactInfo)) {
                    activity.resendOtp()
                    val contactInfo = activity.contactInfo
                    val otpType = activity.contactType
                    val requestCode = activity.sentCode
                    activity.lifecycleScope.launch { ForgotPasswordCodeSendOtpCoroutine(activity, contactInfo, otpType, requestCode) }
                }
            }
            2 -> {
                val activity = target as LoginActivity
                val instance = IntentLauncher.getInstance(activity.baseContext)
                instance?.launchClearTop(ForgotPasswordActivity::class.java)
            }
            3 -> {
                val holder = target as AppDialogHolder
                holder.dismiss()
            }
            4 -> {
                val activity = target as EditInfoUserActivity
                val binding = activity.binding
                val firstNameValid: Boolean
                // First name is checked before last name, and each failure returns at once. So at
                // most one name error shows per click, and a blank last name is flagged only once
                // the first name is filled. Both errors use the same message built from the
                // first_and_last_name label.
                if (binding.includeFirstName.editText.text.toString().trim().isEmpty()) {
                    binding.includeFirstName.txtError.visibility = View.VISIBLE
                    binding.includeFirstName.txtError.text = activity.getString(R.string.no_blank, activity.getString(R.string.first_and_last_name))
                    binding.includeFirstName.editText.setBackgroundResource(R.drawable.bg_edt_error)
                    firstNameValid = false
                } else {
                    binding.includeFirstName.txtError.visibility = View.GONE
                    binding.includeFirstName.editText.setBackgroundResource(R.drawable.bg_login_input)
                    firstNameValid = true
                }
                if (firstNameValid.not()) {
                    return
                }
                val lastNameValid: Boolean
                if (binding.includeLastName.editText.text.toString().trim().isEmpty()) {
                    binding.includeLastName.txtError.visibility = View.VISIBLE
                    binding.includeLastName.txtError.text = activity.getString(R.string.no_blank, activity.getString(R.string.first_and_last_name))
                    binding.includeLastName.editText.setBackgroundResource(R.drawable.bg_edt_error)
                    lastNameValid = false
                } else {
                    binding.includeLastName.txtError.visibility = View.GONE
                    binding.includeLastName.editText.setBackgroundResource(R.drawable.bg_login_input)
                    lastNameValid = true
                }
                if (lastNameValid.not()) {
                    return
                }
                val enteredFirstName = binding.includeFirstName.editText.text.toString().trim()
                val enteredLastName = binding.includeLastName.editText.text.toString().trim()
                val enteredIdCardNumber = binding.includeIdCard.editText.text.toString().trim()
                val enteredAddress = binding.includeAddress.editText.text.toString().trim()
                val enteredBirthday = binding.includeBirthday.tvBirthday.text.toString().trim()
                val enteredPhone = binding.includeNumberPhone.editText.text.toString().trim()
                val userInfo = activity.profileData
                // Only submit when a new avatar was picked or a field differs from the stored profile
                val hasChanges = if (userInfo != null) {
                    // With no profile loaded, hasChanges is false and nothing is sent. Gender
                    // counts as unchanged only when a stored 1 matches the male radio or a stored
                    // 2 matches the female radio.
                    val genderUnchanged = (userInfo.gender == 1 && binding.maleRadio.isChecked) || (activity.profileData?.gender == 2 && binding.femaleRadio.isChecked)
                    activity.cameraImageFile != null ||
                        enteredFirstName != activity.profileData?.firstName ||
                        enteredLastName != activity.profileData?.lastName ||
                        enteredIdCardNumber != activity.profileData?.citizenId ||
                        enteredAddress != activity.profileData?.address ||
                        !(enteredBirthday == DateFormatsKt.convertIsoToDisplay(activity.profileData?.birthday) && genderUnchanged) ||
                        enteredPhone != activity.profileData?.phone
                } else {
                    false
                }
                if (hasChanges.not()) {
                    return
                }
                val instance = PrefsStore.getInstance(activity.baseContext)
                // The token is read at submit time and sent in the Authorization header as a
                // Bearer value.
                val token = instance?.getStringOrDefault("ACCESS_TOKEN", "")
                val headers = HashMap<String, String>()
                headers.put("Authorization", "Bearer $token")
                val request = HashMap<String, String>()
                val firstName = binding.includeFirstName.editText.text.toString().trim()
                val lastName = binding.includeLastName.editText.text.toString().trim()
                val idCardNumber = binding.includeIdCard.editText.text.toString().trim()
                val address = binding.includeAddress.editText.text.toString().trim()
                val birthday = binding.includeBirthday.tvBirthday.text.toString().trim()
                val phone = binding.includeNumberPhone.editText.text.toString().trim()
                // The name keys are added only when non-empty, which the checks above already
                // ensure. The ID card, address, dob and gender keys are always sent, even as empty
                // strings.
                if (firstName.isNotEmpty()) {
                    request.put("first_name", firstName)
                }
                if (lastName.isNotEmpty()) {
                    request.put("last_name", lastName)
                }
                request.put("id_card_number", idCardNumber)
                request.put("address", address)
                // The displayed birthday is reformatted for the request, e.g. "05.3.1990" parses
                // with dd.M.yyyy and is sent as "1990-03-05". Text that fails to parse sends an
                // empty dob instead of stopping the submit.
                val formatFull = SimpleDateFormat("dd.M.yyyy", Locale.ROOT)
                val formatDb = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                val formattedBirthday = try {
                    if (birthday != null) {
                        formatDb.format(formatFull.parse(birthday))
                    } else {
                        ""
                    }
                } catch (e: Exception) {
                    ""
                }
                request.put("dob", formattedBirthday)
                // Any state other than the female radio being checked, including neither radio
                // checked, sends gender 1.
                val genderValue = if (binding.femaleRadio.isChecked) "2" else "1"
                request.put("gender", genderValue)
                // An empty phone skips the format check, so clearing the number is accepted. A bad
                // format shows the error and returns before any dialog or request.
                val phoneFormatValid = if (phone.isEmpty()) true else PhoneUtils.isPhoneNumber(phone)
                if (phoneFormatValid.not()) {
                    binding.includeNumberPhone.txtError.visibility = View.VISIBLE
                    binding.includeNumberPhone.txtError.text = activity.getString(R.string.phone_wrong_format)
                    binding.includeNumberPhone.editText.setBackgroundResource(R.drawable.bg_edt_error)
                    return
                }
                binding.includeNumberPhone.txtError.visibility = View.GONE
                binding.includeNumberPhone.editText.setBackgroundResource(R.drawable.bg_login_input)
                // The comparison is case-sensitive, so phone is left out only when the stored
                // login type is exactly "sms".
                if (activity.profileData?.loginType.equals("sms", false).not()) {
                    request.put("phone", phone)
                }
                // The waiting dialog is posted before the multipart request runs. The request
                // carries the picked avatar file, or null when none was chosen.
                EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
                val file = activity.cameraImageFile
                val requestTask = MultipartRequest(request, file)
                requestTask.headers = headers
                requestTask.execute()
            }
            5 -> {
                val fragment = target as ContactFragment
                val instance = PrefsStore.getInstance(fragment.context)
                // Reads a URL from preferences and opens it with ACTION_VIEW. Any failure, such as
                // no app able to handle the URI, is swallowed, so the click simply does nothing.
                val zaloUrl = instance?.getStringOrDefault("ZALO", "")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(zaloUrl))
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            6 -> {
                val activity = target as MenuActivity
                val instance = PrefsStore.getInstance(activity.baseContext)
                // Same pattern as the branch above, with the URL stored under the ADVERTISEMENT
                // key.
                val adsUrl = instance?.getStringOrDefault("ADVERTISEMENT", "")
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(adsUrl))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }
            7 -> {
                val dialog = target as AppDialogHolder
                // The dialog is dismissed first and the callback runs after, so the callback runs
                // with the dialog already closed.
                dialog.dismiss()
                dialog.callback.invoke()
            }
            8 -> {
                val activity = target as NewsActivity
                activity.finish()
            }
            9 -> {
                val holder = target as RelativeNewsViewHolder
                (holder.context as Activity).finish()
            }
            10 -> {
                val activity = target as SearchNewsActivity
                // Resets the stored query to empty and writes it into the field. Then it hides the
                // results list, the no-result panel and the clear icon.
                activity.query = ""
                activity.binding.header.queryInput.setText(activity.query)
                activity.binding.recyclerView.visibility = View.GONE
                activity.binding.noResultSearch.root.visibility = View.GONE
                activity.binding.header.closeIcon.visibility = View.GONE
            }
            11 -> {
                val fragment = target as EventProvinceFragment
                // Flips the all-provinces state and copies it to the checkbox and to every
                // province entry. For example, if all were selected, one click unchecks each
                // entry. The model gets the whole map and the adapter redraws in full.
                fragment.isAllSelected = !fragment.isAllSelected
                fragment.binding.all.isChecked = fragment.isAllSelected
                fragment.eventProvinceMap.entries.iterator().forEach { it.value.checked = fragment.isAllSelected
                }
                fragment.listProvinceModel.setItems(fragment.eventProvinceMap)
                fragment.adapter?.notifyDataSetChanged()
            }
            12 -> {
                val fragment = target as NotificationFragment
                val instance = PrefsStore.getInstance(fragment.requireContext())
                // A missing store or missing LOGIN value counts as logged out, so the settings
                // screen opens only for signed-in users.
                val isLoggedIn = instance?.getBooleanOrDefault("LOGIN", false) ?: false
                if (isLoggedIn) {
                    val launcher = IntentLauncher.getInstance(fragment.activity)
                    launcher?.launchClearTop(NotifySettingActivity::class.java)
                }
            }
            13 -> {
                val activity = target as ChatbotActivity
                activity.finish()
            }
            14 -> {
                val activity = target as PreferentialActivity
                activity.openMainThenFinish()
            }
            15 -> {
                val activity = target as PreferentialSearchActivity
                activity.finish()
            }
            16 -> {
                val holder = target as PreferentialCardHolder
                (holder.context as Activity).finish()
            }
            17 -> {
                val fragment = target as OTPFragment
                val view = fragment.binding
                // Clears any earlier email error before sending. It then shows the waiting dialog
                // and posts a form-encoded registration OTP request that includes the trimmed
                // email text.
                view.txtError.visibility = View.GONE
                view.emailField.setBackgroundResource(R.drawable.bg_login_input)
                EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
                val request = RegisterOtpRequest(fragment.firstName, fragment.lastName, fragment.account, fragment.password, fragment.binding.emailField.text.toString().trim())
                val headers = HashMap<String, String>()
                headers.put("accept", "application/json")
                headers.put("Content-Type", "application/x-www-form-urlencoded")
                request.headers = headers
                request.execute()
            }
            18 -> {
                val fragment = target as OTPSentFragment
                // Carries the registration values forward as navigation arguments under the keys
                // FIRST_NAME, LAST_NAME, PASS and ACCOUNT.
                fragment.findNavController().navigate(R.id.action_OTPFragment_to_InputInfoRegisterFragment, bundleOf("FIRST_NAME" to fragment.firstName, "LAST_NAME" to fragment.lastName, "PASS" to fragment.pass, "ACCOUNT" to fragment.account))
            }
            19 -> {
                val activity = target as SearchHomeActivity
                activity.finish()
            }
            20 -> {
                val activity = target as DetailShopActivity
                val instance = PrefsStore.getInstance(activity)
                // A missing store or HAVE_BEACON value counts as false, which takes the external
                // maps route below.
                if (instance?.getBoolean("HAVE_BEACON") ?: false) {
                    val navigation = VHMNavigationSDKWrapper.getInstance()
                    val centerIdStr = PrefsStore.getInstance(activity)?.getString("CENTER_ID")
                    // A missing or non-numeric CENTER_ID becomes 0.
                    val centerId = centerIdStr?.toIntOrNull() ?: 0
                    // The shop id is passed as text while the center id is passed as a number.
                    val shopId = activity.shopId.toString()
                    navigation.navigateToShop(centerId, shopId)
                } else {
                    val uri = Uri.parse("http://maps.google.com/maps?daddr=" + activity.latitude + "," + activity.longitude)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // If no app handles the maps URL, this retries with a geo: URI. If no app
                    // handles that either, the click does nothing.
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // Locale.ENGLISH keeps a dot as the decimal separator. For example,
                        // latitude 10.5 and longitude 106.7 give "geo:10.500000,106.700000". The
                        // outer catch takes any exception, but this inner one handles only
                        // ActivityNotFoundException.
                        val geoUri = String.format(Locale.ENGLISH, "geo:%f,%f", activity.latitude, activity.longitude)
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)))
                        } catch (ignored: ActivityNotFoundException) {
                        }
                    }
                }
            }
            21 -> {
                val activity = target as SearchShopActivity
                // Empties the keyword and the search field, then hides both the pager and the
                // results list.
                activity.keyword = ""
                activity.binding.searchBar.queryInput.setText(activity.keyword)
                activity.binding.viewPager.visibility = View.GONE
                activity.binding.recyclerView.visibility = View.GONE
            }
            22 -> {
                val activity = target as SearchTrendActivity
                // Same reset as the news search above, except the field is set to a literal empty
                // string.
                activity.query = ""
                activity.binding.header.queryInput.setText("")
                activity.binding.recyclerView.visibility = View.GONE
                activity.binding.noResultSearch.root.visibility = View.GONE
                activity.binding.header.closeIcon.visibility = View.GONE
            }
            23 -> {
                val activity = target as TrendActivity
                val launcher = IntentLauncher.getInstance(activity)
                // Opens the detail screen without clearing the back stack, passing the current
                // item id, the two links and "TOP". The id is null when no trend is current.
                launcher?.launchWithoutClearTop(TrendDetailActivity::class.java, activity.currentTrend?.itemId, activity.detailLink, activity.shareLink, "TOP")
            }
            24 -> {
                val holder = target as ItemViewHolder<*>
                (holder.context as Activity).finish()
            }
            25 -> {
                val fragment = target as UnusedVoucherListFragment
                val launcher = IntentLauncher.getInstance(fragment.requireContext())
                // Returns to the main screen through the launcher's extra-flag variant.
                launcher?.launchExtraFlag(MainActivity::class.java)
            }
            26 -> {
                val dialog = target as VoucherDialog
                dialog.dismiss()
            }
            27 -> {
                val activity = target as VoucherResultActivity
                (activity.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Voucher", activity.voucherCode))
                // The button is disabled while the notice shows, so repeated taps cannot stack
                // further delayed callbacks. After 5000 ms the posted task re-enables the button
                // and hides the notice.
                activity.binding.actionButton.isClickable = false
                activity.binding.toastContainer.visibility = View.VISIBLE
                activity.binding.toastContainer.postDelayed({
                    activity.binding.actionButton.isClickable = true
                    activity.binding.toastContainer.visibility = View.GONE
                }, 5000L)
            }
            else -> {
                val activity = target as VoucherUseCountActivity
                // The count never drops below 1. For example, 3 becomes 2 and the text shows "2",
                // while at 1 the click does nothing. updateButtonStates runs only when the count
                // actually changed.
                if (activity.currentCount > 1) {
                    activity.currentCount = activity.currentCount - 1
                    activity.binding.countText.text = activity.currentCount.toString()
                    activity.updateButtonStates()
                }
            }
        }
    }
}
