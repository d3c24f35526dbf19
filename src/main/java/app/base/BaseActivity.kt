/*
 * Base activity that ties each screen's lifecycle to the shared event bus and session state. It
 * registers with the EventBusHelper singleton in onStart and unregisters in onStop, so its
 * @Subscribe handlers only receive events between those calls. onResume replays the last known
 * network status as a ConnectionEvent and registers a connectivity receiver, which onDestroy
 * unregisters. When the FIRST_TIME preference is false, onCreate starts the navigation SDK,
 * observes mall visits and schedules a delayed upload task using an interval read from
 * preferences. Loading and waiting dialogs are built lazily and set back to null when hidden, so
 * the next show builds fresh ones.
 */
package app.base

import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper
import com.zalsarex.vhmnavigationsdk.data.entity.wrapper.VcrMallData
import app.core.EventBusHelper
import app.core.IntentLauncher
import app.core.PrefsStore
import app.network2.ConnectionEvent
import app.network2.NetworkChangeReceiver
import app.network2.NetworkConnectivityChecker
import app.clicks.FinishEvent
import app.clicks.SessionDialog
import ui.loading.HideLoadingEvent
import ui.loading.LoadingDialogFragment
import ui.loading.ShowLoadingEvent
import ui.waiting.HideWaitingEvent
import ui.waiting.WaitingDialog
import ui.waiting.WaitingDialogEvent
import app.events.ErrorEvent
import app.events.ErrorEvent2
import app.events.MessageEvent
import app.events.RefreshEvent
import ui.dialog.AppDialogHolder
import app.session.AppSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.MainActivity
import welrerix.retail.myvincom.account.LoginActivity
import vn.syrimex.welrerix.app.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

public open class BaseActivity : AppCompatActivity() {

    /**
     * Created lazily in onResume and reused on later resumes; onDestroy unregisters it.
     */
    var networkReceiver: NetworkChangeReceiver? = null
    var waitingDialog: WaitingDialog? = null
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * Built in onCreate with a callback that opens LoginActivity with clear-top and the
     * "SHOW_HOME" extra; shown by the FinishEvent handler and dismissed on pause, stop and
     * destroy.
     */
    var alertDialog: SessionDialog? = null
    @JvmField var navigationSdk: VHMNavigationSDKWrapper? = null


    /**
     * The status is stored in AppSession before any check, so onResume can replay it later. Status
     * 0 stops there; otherwise the Wi-Fi setter is called only below API Q. Statuses 3 and 4 show
     * the same snackbar, and 1 or any other value shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: ConnectionEvent?) {
        if (event == null) {
            return
        }
        AppSession.networkStatus = event.status
        if (AppSession.networkStatus != 0) {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (Build.VERSION.SDK_INT <Build.VERSION_CODES.Q) {
                wifiManager.isWifiEnabled = true
            }
            when (event.status) {
                1 -> { }
                3 -> { showMessageRes(R.string.connect2ServerNotGood) }
                4 -> { showMessageRes(R.string.connect2ServerNotGood) }
            }
        }
    }

    /**
     * Called near the end of onCreate, after the window flags are set and before the status bar
     * colour; subclasses override it to build their views.
     */
    open fun initLayout() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(event: RefreshEvent?) {
    }

    /**
     * Passes no cancel listener, but a fragment that already exists keeps whatever listener it was
     * created with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ShowLoadingEvent?) {
        showLoadingDialog(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(errorEvent2: ErrorEvent2?) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(errorEvent: ErrorEvent) {
        showMessageRes(errorEvent.messageRes)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handle(messageEvent: MessageEvent?) {
        throw NullPointerException()
    }

    /**
     * When alertDialog is null, the `?: true` makes the condition false, so nothing is shown; it
     * is shown only when it exists and is not already visible. The login flag, access token and
     * avatar are cleared either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public open fun handle(event: FinishEvent) {
        if (!(alertDialog?.isShowing() ?: true)) {
            alertDialog?.show()
        }

        PrefsStore.from(baseContext)?.putBoolean("LOGIN", false)
        PrefsStore.from(baseContext)?.putString("ACCESS_TOKEN", "")
        PrefsStore.from(baseContext)?.putString("AVATAR", "")
    }

    fun showMessageRes(messageRes: Int) {
        // -750511 stands for "no message"
        if (messageRes != -750511) {
            showSnackbar(getString(messageRes))
        }
    }

    /**
     * Anchored to the activity's content root; a null message becomes empty text.
     */
    fun showSnackbar(message: String?) {
        Snackbar.make(findViewById(android.R.id.content), message ?: "",
            Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Keeps one WaitingDialog instance and avoids showing it twice.
     */
    fun showWaitingDialog() {
        if (waitingDialog == null) {
            waitingDialog = WaitingDialog(this)
        }
        if (waitingDialog?.isShowing() == false) {
            waitingDialog?.show()
        }
    }

    /**
     * Dismisses only a visible dialog, then drops the reference so the next showWaitingDialog
     * creates a new one; a dialog that is not showing is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideWaiting_ProcessDialog() {
        if (waitingDialog?.isShowing() ?: false) {
            waitingDialog?.dismiss()
            waitingDialog = null
        }
    }

    /**
     * The cancel listener and the arguments are applied only when a new fragment is created. The
     * show check (no dialog yet, not added) prevents adding the same fragment twice, and the
     * activity's platform fragment manager is used rather than the support one.
     */
    fun showLoadingDialog(cancelListener: DialogInterface.OnCancelListener?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
            loadingDialog?.cancelListener = cancelListener
            val bundle = Bundle()
            bundle.putBoolean("cancelable", true)
            bundle.putBoolean("outSideDismiss", false)
            loadingDialog?.arguments = bundle
        }

        loadingDialog?.apply {
            if (dialog == null && !isAdded()) {
                show(this@BaseActivity.fragmentManager, "loadingProgressDialog")
            }
        }
    }

    /**
     * Acts only once the fragment's dialog exists; the reference is then cleared so the next show
     * creates a new fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideLoading_ProcessDialog() {
        if (loadingDialog?.dialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * A null data gives an empty title.
     */
    fun showMallDialog(data: VcrMallData?) {
        val name = data?.name ?: ""
        AppDialogHolder(this, name, SdkStartAction(this), CenterRefreshAction(this, data)).show()
    }

     /**
      * unregisterReceiver throws if the receiver was never registered or is already unregistered;
      * that exception is swallowed so super.onDestroy still runs.
      */
     override fun onDestroy() {
        if (waitingDialog != null)
            waitingDialog?.dismiss()
        if (alertDialog != null)
            alertDialog?.dismiss()

        if (networkReceiver != null)
            try {
                unregisterReceiver(networkReceiver)
            } catch (ex: Exception) { }
        super.onDestroy()
    }

    /**
     * As task root it relaunches MainActivity through the lazily created IntentLauncher singleton
     * and finishes; otherwise ActivityUtils.restart handles it.
     */
    fun restartApp() {
        if (isTaskRoot()) {
            synchronized (IntentLauncher::class.java)    {
                if (IntentLauncher.instance == null) IntentLauncher.instance = IntentLauncher(this)
                IntentLauncher.instance
            }?.launchExtraFlag(MainActivity::class.java)
            finish()
        } else {
            ActivityUtils.restart()
        }
    }


     /**
      * The Up/home button finishes the activity; the method is final, so subclasses cannot change
      * this.
      */
     final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


     /**
      * The loading dialog is left alone here; only the waiting and alert dialogs are dismissed.
      */
     override fun onPause() {
        waitingDialog?.dismiss()
        alertDialog?.dismiss()

        super.onPause()
    }

     /**
      * onStart has already registered this activity, so the replayed ConnectionEvent reaches its
      * own handler. If no status is recorded yet, a connectivity check runs instead and no
      * receiver is registered.
      */
     override fun onResume() {
        super.onResume()
        // -750511 means no network state has been recorded yet
        if (AppSession.networkStatus != -750511) {
            synchronized (EventBusHelper::class.java) {
                if (EventBusHelper.instance == null) EventBusHelper.instance = EventBusHelper()
                EventBusHelper.instance
            }?.post(ConnectionEvent(AppSession.networkStatus))

            if (networkReceiver == null) networkReceiver = NetworkChangeReceiver()
            registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        } else {
                NetworkConnectivityChecker.checkConnectivity(baseContext)
        }
    }

     /**
      * Pairs with the unregister in onStop; events posted while the activity is stopped are not
      * delivered to it.
      */
     final override fun onStart() {
        super.onStart()
        synchronized (EventBusHelper::class.java) {
            if (EventBusHelper.instance == null) EventBusHelper.instance = EventBusHelper()
            EventBusHelper.instance
        }?.register(this)
    }

     final override fun onStop() {
        waitingDialog?.dismiss()
        alertDialog?.dismiss()

        synchronized (EventBusHelper::class.java) {
            if (EventBusHelper.instance == null) EventBusHelper.instance = EventBusHelper()
            EventBusHelper.instance
        }?.unregister(this)
        super.onStop()
    }

     /**
      * The no-title feature is requested before any content is set, as the window requires.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)


        // Creates a single directory level inside internal app storage.
        val logFolder = File(filesDir, "FolderLogApp")
        if (!logFolder.exists()) {
            logFolder.mkdir()
        }

        if (savedInstanceState == null || navigationSdk == null) {
            val stringPrefs = PrefsStore.from(this)
            // A missing store or a missing key both count as a first launch, which skips the SDK
            // setup.
            val firstLaunch = stringPrefs?.getBooleanOrDefault("FIRST_TIME", true)?: true
            if (!firstLaunch) {
                navigationSdk = VHMNavigationSDKWrapper.instance
                navigationSdk?.apply {
                    initSDK(this@BaseActivity, 10000, 10.0)
                    prepareCenterData()
                    startListen()
                    // The date string is captured once, so the observer keeps this day's value for
                    // the life of the activity.
                    val currentDate =  SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

                    // The observer is bound to this activity's lifecycle and stops when it is
                    // destroyed.
                    getOnVisitMall().observe(this@BaseActivity, Observer<VcrMallData?>(VcrDataHandler(this, this@BaseActivity, currentDate)::invoke))

                    setOnStopDisplayedMall(CenterSelectHandler(this@BaseActivity)::invoke)

                    val second = PrefsStore.from(this@BaseActivity)?.getInt("CONFIG_SYSTEM", -750511)
                    // captureTime is in milliseconds. If no prefs store or no stored value is available it
                    // is 30000. Otherwise the stored value is read as seconds, so 60 gives 60000.
                    val captureTime = if (second == null || second == -750511) {
                        (5 * 6000).toLong()
                    } else {
                        PrefsStore.from(this@BaseActivity)?.getInt("CONFIG_SYSTEM", -750511)!! * 1000L
                    }

                    val token =  PrefsStore.from(this@BaseActivity)?.getString("TOKEN_FIREBASE")?: ""

                    // These Ref holders start empty and are shared by the shop-update listener and
                    // the delayed task, so a value one sets is seen by the other.
                    val time1 = Ref.ObjectRef<String>()
                    time1.element = ""
                    val time3 = Ref.ObjectRef<String>()
                    time3.element = ""
                    val time7 = Ref.ObjectRef<String>()
                    time7.element = ""
                    val time10 = Ref.ObjectRef<String>()
                    time10.element = ""
                    // The `!!` requires onCreate to run on a looper thread; the main thread always
                    // has one.
                    val handlerUpdate = Handler(Looper.myLooper()!!)

                    setOnUpdateShopsListener(ShopUpdateLogger(time10, time3, time7, this@BaseActivity, time1)::invoke)

                    // The first run happens captureTime milliseconds from now; the task also
                    // receives the handler and the interval.
                    handlerUpdate.postDelayed(ApiCallLogTask(time1, time7, time3, token, time10, this@BaseActivity, handlerUpdate, captureTime), captureTime)
                }
            }
        }


        // Sets the process-wide companion flag, not a local value, after the first onCreate.
        if (!firstLaunch) {
            firstLaunch = true
        }


        alertDialog = SessionDialog(this) {
            synchronized (IntentLauncher::class.java) {
                if (IntentLauncher.instance == null) IntentLauncher.instance = IntentLauncher(this)
                IntentLauncher.instance
            }?.launchClearTop(LoginActivity::class.java, "SHOW_HOME")
        }

        if (supportActionBar != null) {
            supportActionBar?.setHomeButtonEnabled(true)
        }


        // Clearing translucent status and enabling system bar backgrounds lets the statusBarColor
        // set below take effect.
        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        initLayout()

        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor_main)
        }

    final override
    /**
     * Uses the action bar title when one exists and falls back to the window title otherwise.
     */
    fun setTitle(title: Int) {
        if (supportActionBar != null) {
            supportActionBar?.setTitle(title)
        } else {
            super.setTitle(title)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hideKeyboard() {
        hideKeyboard(currentFocus)
    }


    /**
     * Does nothing when there is no view to take a window token from.
     */
    fun hideKeyboard(view: View?) {
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Does nothing unless some view has focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showKeyboard() {
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(currentFocus, 0)
        }
    }

    /**
     * Both branches show the waiting dialog, so the payload makes no difference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: WaitingDialogEvent?) {
        if (event?.payload != null) {
            showWaitingDialog()
        } else {
            showWaitingDialog()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: HideWaitingEvent?) {
        hideWaiting_ProcessDialog()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: HideLoadingEvent?) {
        hideLoading_ProcessDialog()
    }

    companion object {
        var firstLaunch = false

        @Volatile
        @JvmField
        var connectionState: Int = 0

    }
}
