/*
 * Routes a view click to one of many screen-specific handlers, chosen by an integer code fixed
 * when the listener is built. Each branch casts the stored target to the type that code expects,
 * so pairing a code with the wrong target fails with ClassCastException on click. Branches close a
 * dialog and run its onConfirm callback, finish an activity, or read form fields and start a
 * request. Several branches reach lazily created shared singletons (PrefsStore, EventBusHelper,
 * IntentLauncher) under a lock on their class. The register form branch checks every field before
 * it launches the registration coroutine.
 */
package app.clicks

import app.account.actions.OtpDialog
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import app.contact.ContactFragment
import app.core.EventBusHelper
import app.core.IntentLauncher
import app.core.PrefsStore
import ui.dialog.AppDialogHolder
import app.util.InstallationsComponents
import app.industry.ConfigUpdateRequest
import app.industry.IndustryItem
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import app.notification.EventProvinceFragment
import password.PasswordFragment
import password.PasswordRequest
import edituser.PhotoChooserListener
import app.register.executeRegisterAction
import app.util.text.PhoneUtils
import app.voucher.ui.UsedVoucherListFragment
import ui.VoucherDialog
import app.base.ItemViewHolder
import vn.syrimex.welrerix.app.R
import vn.syrimex.welrerix.app.R.id as ViewId
import welrerix.retail.myvincom.MainActivity
import welrerix.retail.myvincom.account.ForgotPasswordCodeActivity
import welrerix.retail.myvincom.edituser.EditInfoUserActivity
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity
import welrerix.retail.myvincom.onboarding.PermissionFragment
import welrerix.retail.myvincom.register.fragment.InputInfoRegisterFragment
import welrerix.retail.myvincom.register.fragment.OTPFragment
import welrerix.retail.myvincom.register.fragment.OTPSentFragment
import welrerix.retail.myvincom.searchnotify.SearchNotifyActivity
import welrerix.retail.myvincom.shop.ShopActivity
import welrerix.retail.myvincom.voucher.ScanCodeActivity
import welrerix.retail.myvincom.voucher.VoucherDetailActivity
import welrerix.retail.myvincom.yourindustry.YourIndustryActivity
import java.math.BigInteger

/**
 * Holds a target object and an action code; the code selects which branch onClick runs, and target
 * must be of the type that branch casts to.
 */
class ClickDispatcher2(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * Dispatches on action: values 0 through 21 have their own branches, and any other value,
     * negative ones included, falls to the final branch that saves industry choices.
     */
    override fun onClick(view: View) {
        when (action) {
            // The dialog is dismissed before its onConfirm runs, so the callback runs after the
            // dismiss call; codes 3, 10 and 20 follow the same order for their dialog types.
            0 -> {
                val fragment = target as AppDialogHolder
                fragment.dismiss()
                fragment.onConfirm.invoke()
            }
            // Same dismiss-then-confirm order as code 0, applied to an OtpDialog target.
            1 -> {
                val fragment = target as OtpDialog
                fragment.dismiss()
                fragment.onConfirm.invoke()
            }
            2 -> {
                val activity = target as ForgotPasswordCodeActivity
                activity.finish()
            }
            3 -> {
                val fragment = target as AppDialogHolder
                fragment.dismiss()
                fragment.onConfirm.invoke()
            }
            4 -> {
                val activity = target as EditInfoUserActivity
                val items = arrayOf<CharSequence>(
                    activity.getString(R.string.take_photo),
                    activity.getString(R.string.folder_photo),
                    activity.getString(R.string.text_destroy)
                )
                // Offers three labelled choices; PhotoChooserListener receives the same items
                // array along with the activity.
                val builder = AlertDialog.Builder(activity)
                builder.setItems(items, PhotoChooserListener(items, activity))
                builder.show()
            }
            5 -> {
                val fragment = target as ContactFragment
                val context = fragment.context
                if (context != null) {
                    // Lazily creates the shared PrefsStore under a lock on its class, so
                    // concurrent first calls build only one instance, and that instance keeps the
                    // context of whichever caller built it.
                    val prefs = synchronized(PrefsStore::class.java) {
                        if (PrefsStore.instance == null) {
                            PrefsStore.instance = PrefsStore(context)
                        }
                        PrefsStore.instance
                    }
                    // The number comes from the stored "PHONE" value and defaults to an empty
                    // string when that key is absent.
                    val phone = prefs?.getStringOrDefault("PHONE", "")
                    val permission = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CALL_PHONE)
                    // Without the CALL_PHONE grant, or with a blank number, the click does
                    // nothing; no permission request is made from this branch.
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        if (PhoneUtils.isNotBlank(phone)) {
                            // ACTION_CALL places the call directly rather than opening the dialer,
                            // which is why the grant check above comes first.
                            val cal = Intent("android.intent.action.CALL")
                            cal.data = Uri.parse("tel:$phone")
                            fragment.startActivity(cal)
                        }
                    }
                }
            }
            6 -> {
                val fragment = target as PasswordFragment
                val acc = fragment.binding.editText.text.toString()
                // A blank entry shows an inline error built from the no_blank format filled with
                // the password_acc label, and no request is sent.
                if (PhoneUtils.isBlank(acc)) {
                    fragment.binding.txtError.visibility = View.VISIBLE
                    fragment.binding.txtError.text = fragment.getContext()!!.getString(R.string.no_blank,fragment.getContext()!!.getString(R.string.password_acc))
                } else {                    // Submit form
                    // Same lock-guarded lazy creation as PrefsStore above, so all branches share
                    // one EventBusHelper.
                    val eventBusHelper = synchronized(EventBusHelper::class.java) {
                        if (EventBusHelper.instance == null) {
                            EventBusHelper.instance = EventBusHelper()
                        }
                        EventBusHelper.instance
                    }
                    if (eventBusHelper != null) {
                        // The waiting dialog is posted before the request starts, so it is up
                        // while PasswordRequest runs.
                        InstallationsComponents.postWaitingDialog(eventBusHelper)
                    }
                    // Inside this branch, action names the request and shadows the dispatcher's
                    // action code.
                    val action = PasswordRequest(fragment.hostContext, acc)
                    action.execute()
                }
            }
            7 -> {
                val fragment = target as EventProvinceFragment
                var listStr = ""
                // Builds a comma-terminated list of checked names in the map's iteration order:
                // with "A" and "B" checked it yields "A,B,", and with nothing checked it stays
                // empty.
                for ((_, item) in fragment.eventProvinceMap) {
                    if (item.checked) listStr = "$listStr${item.name},"
                }

                fragment.dismiss()
                fragment.onConfirm.invoke(listStr)
            }
            8 -> {
                val activity = target as NotifySettingActivity
                activity.finish()
            }
            9 -> {
                val fragment = target as PermissionFragment
                // The permission request is skipped when ClickGuard.isFastDoubleClick reports true
                // for the btn id.
                if (!ClickGuard.isFastDoubleClick(R.id.btn)) {
                    // Both location permissions are requested at once with request code 7963,
                    // which the activity's permission-result callback receives.
                    ActivityCompat.requestPermissions(
                        fragment.requireActivity(),
                        arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
                        7963
                    )
                }
            }
            10 -> {
                val fragment = target as AppDialogHolder
                fragment.dismiss()
                fragment.onConfirm.invoke()
            }
            11 -> {
                val fragment = target as InputInfoRegisterFragment
                val mIsFirstNameCorrect: Boolean
                val mIsLastNameCorrect: Boolean
                val mIsAccountCorrect: Boolean
                val mIsRePasswordCorrect: Boolean
                // Both password guides are hidden first; each field check below then either calls
                // showError with its error view or hides that error text.
                fragment.binding.guidePass.setVisibility(View.GONE)
                fragment.binding.guideRePass.setVisibility(View.GONE)
                // Names and account are trimmed, but both password fields are taken exactly as
                // typed, so spaces in them count.
                fragment.firstName = fragment.binding.includeFirstName.editText.text.toString().trim()
                fragment.lastName = fragment.binding.includeLastName.editText.text.toString().trim()
                fragment.account = fragment.binding.includeEmail.editText.text.toString().trim()
                fragment.password = fragment.binding.includePass.editText.text.toString()

                var rePassword: String = fragment.binding.includeRePass.editText.text.toString()
                if (fragment.firstName.isEmpty()) {
                    fragment.showError(fragment.binding.includeFirstName.txtError, fragment.binding.includeFirstName.editText)
                    fragment.binding.includeFirstName.txtError.setText(fragment.getString(R.string.no_blank,fragment.getString(R.string.first_and_last_name)))
                    mIsFirstNameCorrect = false
                } else {
                    fragment.binding.includeFirstName.txtError.setVisibility(View.GONE)
                    mIsFirstNameCorrect = true
                }
                if (fragment.lastName.isEmpty()) {
                    fragment.showError(fragment.binding.includeLastName.txtError, fragment.binding.includeLastName.editText)
                    fragment.binding.includeLastName.txtError.setText(fragment.getString(R.string.no_blank,fragment.getString(R.string.first_and_last_name)))
                    mIsLastNameCorrect = false
                } else {
                    fragment.binding.includeLastName.txtError.setVisibility(View.GONE)
                    mIsLastNameCorrect = true
                }

                // A numeric account is checked as a phone number, any other as an e-mail address
                if (fragment.account.isEmpty()) {
                    fragment.showError(fragment.binding.includeEmail.txtError, fragment.binding.includeEmail.editText)
                    fragment.binding.includeEmail.txtError.setText(fragment.getString(R.string.no_blank,fragment.getString(R.string.registered_account)))
                    mIsAccountCorrect = false
                } else if (try { BigInteger(fragment.account); true } catch (e: NumberFormatException) { false }) {
                    val numberLength = fragment.account.length
                    // A phone account needs 9 to 11 characters as well as
                    // PhoneUtils.isPhoneNumber: length 10 passes, while length 12 fails even if
                    // that check accepts it.
                    if (!(PhoneUtils.isPhoneNumber(fragment.account) && 9 <= numberLength && numberLength < 12)) {
                        fragment.showError(fragment.binding.includeEmail.txtError, fragment.binding.includeEmail.editText)
                        fragment.binding.includeEmail.txtError.setText(fragment.getString(R.string.phone_wrong_format))
                        fragment.binding.includeEmail.editText.requestFocus()
                        mIsAccountCorrect = false
                    } else {
                        // isPhone is set true here and false on a valid e-mail; when the account
                        // is invalid it keeps its previous value.
                        fragment.isPhone = true
                        fragment.binding.includeEmail.txtError.setVisibility(View.GONE)
                        mIsAccountCorrect = true
                    }
                } else if (!Patterns.EMAIL_ADDRESS.matcher(fragment.account).matches()) {
                    fragment.showError(fragment.binding.includeEmail.txtError, fragment.binding.includeEmail.editText)
                    fragment.binding.includeEmail.txtError.setText(fragment.getString(R.string.email_wrong_format))
                    fragment.binding.includeEmail.editText.requestFocus()
                    mIsAccountCorrect = false
                } else {
                    fragment.isPhone = false
                    fragment.binding.includeEmail.txtError.setVisibility(View.GONE)
                    mIsAccountCorrect = true
                }

                // These password checks only show or hide messages and set no flag; the pattern
                // result counts toward submission through mIsRePasswordCorrect below.
                if (fragment.password.isEmpty()) {
                    fragment.showError(fragment.binding.includePass.txtError, fragment.binding.includePass.editText)
                    fragment.binding.includePass.txtError.setText(fragment.getString(R.string.no_blank,fragment.getString(R.string.password_acc)))
                } else if (fragment.passwordPattern.matches(fragment.password)) {
                    fragment.binding.includePass.txtError.setVisibility(View.GONE)
                } else {
                    fragment.showError(fragment.binding.includePass.txtError, fragment.binding.includePass.editText)
                    fragment.binding.includePass.txtError.setText(fragment.getString(R.string.validate_pass))
                }
                if (rePassword.isEmpty()) {
                    fragment.binding.includeRePass.txtError.setText(fragment.getString(R.string.no_blank,fragment.getString(R.string.verify_pass)))
                    fragment.showError(fragment.binding.includeRePass.txtError, fragment.binding.includeRePass.editText)
                } else {
                    fragment.binding.includeRePass.txtError.setVisibility(View.GONE)
                }

                // The confirmation flag is true only when both entries are non-empty, equal and
                // match passwordPattern, so it also stands for the password's own validity.
                if (fragment.password.isNotEmpty() && rePassword.isNotEmpty()) {
                    if (fragment.password == rePassword) {
                        fragment.binding.includeRePass.txtError.setVisibility(View.GONE)
                        if (fragment.passwordPattern.matches(fragment.password)) {
                            mIsRePasswordCorrect = true
                        } else {
                            mIsRePasswordCorrect = false
                        }
                    } else {
                        fragment.binding.includeRePass.txtError.setText(fragment.getString(R.string.password_not_same))
                        fragment.showError(fragment.binding.includeRePass.txtError, fragment.binding.includeRePass.editText)
                        mIsRePasswordCorrect = false
                    }
                } else {
                    mIsRePasswordCorrect = false
                }

                // Field data is OK
                if (mIsFirstNameCorrect && mIsLastNameCorrect && mIsAccountCorrect && mIsRePasswordCorrect) {
                    // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                    // cancelled when the fragment is destroyed.
                    fragment.lifecycleScope.launch { fragment.executeRegisterAction() }
                }
            }
            12 -> {
                val fragment = target as OTPFragment
                // The resend countdown starts before the registration coroutine is launched, in
                // the same way as the submit path of code 11.
                fragment.startResendCountdown()
                fragment.lifecycleScope.launch { fragment.executeRegisterAction() }
            }
            13 -> {
                val fragment = target as OTPSentFragment
                // Forwards the registration data to OTPFragment under the keys IS_PHONE,
                // FIRST_NAME, LAST_NAME, PASS and ACCOUNT; the receiving screen has to read those
                // same keys.
                NavHostFragment.findNavController(fragment).navigate(
                    ViewId.action_OTPSentFragment_to_OTPFragment, bundleOf(
                            Pair("IS_PHONE",  fragment.isPhone),
                            Pair("FIRST_NAME",  fragment.firstName),
                            Pair("LAST_NAME", fragment.lastName),
                            Pair("PASS", fragment.pass),
                            Pair("ACCOUNT",  fragment.account)
                   )
                )
            }
            14 -> {
                val activity = target as SearchNotifyActivity
                // Clears both the stored query and the search view text, then hides the result
                // list and the no-result view so neither earlier state stays on screen.
                activity.query = ""
                activity.binding.searchView.setQuery("", true)
                activity.binding.searchView.requestFocus()
                activity.binding.recyclerView.setVisibility(View.GONE)
                activity.binding.noResultSearch.root.visibility = View.GONE

            }
            15 -> {
                val activity = target as ShopActivity
                activity.finish()
            }
            16 -> {
                val fragment = target as DrawerLayout
                // The lock mode is set to LOCKED_OPEN and then to UNLOCKED, in that order, so the
                // drawer is left unlocked after the click.
                fragment.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN)
                fragment.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            17 -> {
                val activity = target as ScanCodeActivity
                activity.finish()
            }
            18 -> {
                val fragment = target as UsedVoucherListFragment
                val context = fragment.requireContext()
                // IntentLauncher is created lazily under its class lock, with the fragment's
                // context when this branch is the first to need it.
                val launcher = synchronized(IntentLauncher::class.java) {
                    if (IntentLauncher.instance == null) {
                        IntentLauncher.instance = IntentLauncher(context)
                    }
                    IntentLauncher.instance
                }
                // The safe call skips the launch if no launcher instance is available.
                launcher?.launchExtraFlag(MainActivity::class.java)
            }
            19 -> {
                val activity = target as VoucherDetailActivity
                activity.finish()
            }
            20 -> {
                val fragment = target as VoucherDialog
                fragment.dismiss()
                fragment.onConfirm.invoke()
            }
            21 -> {
                // The holder's context must be an Activity; the cast throws ClassCastException
                // otherwise.
                val fragment = target as ItemViewHolder<*>
                (fragment.context as Activity).finish()
            }
            else -> {
                val activity = target as YourIndustryActivity
                // A fast repeated click returns here, before any dialog is posted or request sent.
                if (ClickGuard.isFastDoubleClick(R.id.txtSave)) return
                var names = ""
                // When storage is null, names stays empty; entries that are not IndustryItem are
                // skipped by the as? cast.
                val items = activity.data.storage
                if (items != null) {
                    for ((_, item) in items) {
                        val industryItem = item as? IndustryItem
                        if (industryItem?.selected == true) names = "$names${industryItem.name},"
                    }
                }
                var s = ""
                // Drops the trailing comma, so "A,B," becomes "A,B".
                if (PhoneUtils.isNotBlank(names)) s = names.substring(startIndex = 0, endIndex = names.lastIndexOf(',', ignoreCase = false))
                // With nothing selected, the literal text "null" is sent rather than an empty
                // string.
                if (PhoneUtils.isBlank(s)) s = "null"
                val eventBusHelper = synchronized(EventBusHelper::class.java) {
                    if (EventBusHelper.instance == null) {
                        EventBusHelper.instance = EventBusHelper()
                    }
                    EventBusHelper.instance
                }
                if (eventBusHelper != null) {
                    InstallationsComponents.postWaitingDialog(eventBusHelper)
                }
                val baseContext = activity.baseContext
                val prefs = synchronized(PrefsStore::class.java) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = PrefsStore(baseContext)
                    }
                    PrefsStore.instance
                }
                // orEmpty covers both a missing key and a null store, so at worst the token is an
                // empty string.
                val accessToken = prefs?.getStringOrDefault("ACCESS_TOKEN", "").orEmpty()
                // The request carries the joined industry names and the stored access token; the
                // waiting dialog posted above is already showing when it runs.
                val action = ConfigUpdateRequest(s, accessToken)
                action.execute()
            }
        }
    }
}
