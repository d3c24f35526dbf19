package welrerix.retail.myvincom.myvincom

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.actions.LogoutErrorEvent
import app.account.actions.LogoutRequest
import app.account.actions.LogoutSuccessEvent
import app.base.BaseActivity
import app.base.BaseFragment
import app.clicks.ProfileUpdatedEvent
import app.core.EventBusHelper
import app.core.IntentLauncher
import app.core.PrefsStore
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vn.syrimex.welrerix.app.R
import welrerix.retail.myvincom.account.ChangePasswordActivity
import welrerix.retail.myvincom.account.LoginActivity
import welrerix.retail.myvincom.edituser.EditInfoUserActivity
import welrerix.retail.myvincom.notifyhome.NotifySettingActivity
import welrerix.retail.myvincom.voucher.VoucherActivity
import welrerix.retail.myvincom.yourindustry.YourIndustryActivity

/**
 * The account tab of MainActivity. Signed out it offers the login; signed in it shows the user's
 * name and opens edit profile (result 111, read by MainActivity), change password, notification
 * settings, interests and the voucher wallet, and logs out (v2/logout with the bearer token).
 */
class MyWelrerixFragment : BaseFragment() {

    private lateinit var txtName: TextView
    private lateinit var btnLogin: TextView
    private lateinit var accountMenu: View

    /** The full name from the last loaded profile; null until one arrives. */
    private var profileName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_welrerix, container, false)
        txtName = root.findViewById(R.id.txtName)
        btnLogin = root.findViewById(R.id.btnLogin)
        accountMenu = root.findViewById(R.id.accountMenu)
        // MainActivity reads the login result on request 5421 and the profile result on 111.
        btnLogin.setOnClickListener {
            requireActivity().startActivityForResult(Intent(requireContext(), LoginActivity::class.java), REQUEST_LOGIN)
        }
        root.findViewById<View>(R.id.tvEditProfile).setOnClickListener {
            requireActivity().startActivityForResult(Intent(requireContext(), EditInfoUserActivity::class.java), REQUEST_EDIT_PROFILE)
        }
        root.findViewById<View>(R.id.tvChangePassword).setOnClickListener {
            IntentLauncher.getInstance(requireContext())?.launchWithoutClearTop(ChangePasswordActivity::class.java)
        }
        root.findViewById<View>(R.id.tvNotifySetting).setOnClickListener {
            IntentLauncher.getInstance(requireContext())?.launchWithoutClearTop(NotifySettingActivity::class.java)
        }
        root.findViewById<View>(R.id.tvInterests).setOnClickListener {
            IntentLauncher.getInstance(requireContext())?.launchWithoutClearTop(YourIndustryActivity::class.java)
        }
        root.findViewById<View>(R.id.tvVoucherWallet).setOnClickListener {
            IntentLauncher.getInstance(requireContext())?.launchClearTop(VoucherActivity::class.java)
        }
        // The request hides the waiting dialog on its reply.
        root.findViewById<View>(R.id.tvLogout).setOnClickListener {
            refreshActivityState()
            val logout = LogoutRequest()
            logout.headers = hashMapOf("Authorization" to "Bearer " + PrefsStore.getInstance(requireContext())?.getStringOrDefault("ACCESS_TOKEN", ""))
            logout.execute()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.getInstance()?.register(this)
    }

    override fun onResume() {
        super.onResume()
        showAccount()
    }

    override fun onStop() {
        EventBusHelper.getInstance()?.unregister(this)
        super.onStop()
    }

    /** Signed in: the stored account name and the account menu; signed out: the login button. */
    private fun showAccount() {
        val prefs = PrefsStore.getInstance(requireContext())
        val loggedIn = prefs?.getBooleanOrDefault("LOGIN", false) ?: false
        txtName.visibility = if (loggedIn) View.VISIBLE else View.GONE
        accountMenu.visibility = if (loggedIn) View.VISIBLE else View.GONE
        btnLogin.visibility = if (loggedIn) View.GONE else View.VISIBLE
        if (!loggedIn) {
            profileName = null
        }
        txtName.text = profileName ?: prefs?.getStringOrDefault("USER_NAME", "")
    }

    /** A loaded profile replaces the account name with the user's full name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ProfileUpdatedEvent) {
        val fullName = listOfNotNull(event.profile.firstName, event.profile.lastName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        if (fullName.isNotBlank()) {
            profileName = fullName
        }
        showAccount()
    }

    /** The session has ended: the login prefs are cleared as on FinishEvent, and the tab is signed out. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: LogoutSuccessEvent) {
        PrefsStore.getInstance(requireContext())?.putBoolean("LOGIN", false)
        PrefsStore.getInstance(requireContext())?.putString("ACCESS_TOKEN", "")
        PrefsStore.getInstance(requireContext())?.putString("AVATAR", "")
        showAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: LogoutErrorEvent) {
        (activity as? BaseActivity)?.showMessageRes(R.string.error_code_api)
    }

    companion object {
        const val REQUEST_LOGIN = 5421
        const val REQUEST_EDIT_PROFILE = 111
    }
}
