/*
 * Runs the app's main screen: five fragment tabs in a swipeable pager, kept in step with a bottom
 * navigation bar. On creation it reads the last device location and turns notification extras in
 * the launch intent into a detail screen to open and a pending action to run. With a stored access
 * token it registers on the event bus and starts the profile and notification requests. The two
 * event bus handlers then store profile settings and draw the unread badge. Results from other
 * screens either repeat that token sync or reload the home data and the shop lists for the chosen
 * centre.
 */
package welrerix.retail.myvincom

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.clicks.ProfileUpdatedEvent
import app.search2.FragmentTabAdapter as ViewPagerAdapter
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper
import app.contact.CenterDetailRequest
import app.contact.ContactFragment
import app.contact.HomeFragment
import app.contact.PromotionRequest
import app.core.IntentLauncher
import app.core.PrefsStore
import databinding.ActivityMainBinding
import app.notification.LoadErrorEvent
import app.notification.NotificationFragment
import app.notification.NotificationRequest
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import app.shop.ShopEntertainmentFragment
import app.shop.ShopFragment
import app.shop.ShopListFragment
import app.shop.ShopListFragment2
import app.shop.ShopListFragment3
import app.shop.StoreListRequest
import ui.VoucherDialog
import app.util.text.PhoneUtils as StringUtils
import welrerix.retail.myvincom.myvincom.MyWelrerixFragment
import welrerix.retail.myvincom.news.NewsDetailActivity
import welrerix.retail.myvincom.onboarding.FirstTimeActivity
import welrerix.retail.myvincom.preferential.DetailPreferentialActivity
import welrerix.retail.myvincom.preferential.PreferentialActivity
import welrerix.retail.myvincom.trend.details.TrendDetailActivity
import welrerix.retail.myvincom.voucher.VoucherActivity
import vn.syrimex.welrerix.app.R

@Suppress("DEPRECATION")
class MainActivity : BaseActivity() {
    /**
     * Set only once onboarding is finished (FIRST_TIME false); stays null otherwise, and onDestroy
     * releases it only when it was set.
     */
    private var navigationSdk2: VHMNavigationSDKWrapper? = null
    /**
     * Taken from the launch extra "3"; only the exact text "true" moves the pager to the shop tab
     * (index 1) once the tabs are built.
     */
    private var openTab: String? = null
    /**
     * Taken from the launch extra "id" and compared after the pager is built against
     * JUMP_TO_CONTACT, SHOW_VOUCHER_DIALOG and JUMP_TO_VOUCHER_WALLET. Since it holds one string,
     * at most one of those actions runs.
     */
    var pendingAction: String? = null
    /**
     * Both stay null when there is no location fix and no coordinate extras. Extras "1" and "2"
     * are read after the fix, so they replace it.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Double-back-to-exit flag: set by the first back press and cleared 2000 ms later by a posted
     * runnable.
     */
    private var backPressedOnce: Boolean = false

    /**
     * The callback ignores the grant map it receives for the location permissions. Once the
     * location dialog closes, it chains a CALL_PHONE request with request code 7964, so the user
     * sees the two prompts one after the other and never together.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CALL_PHONE
                )
            ) {
                // CALL_PHONE is already granted, so no second dialog is shown.
                return@registerForActivityResult
            }
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                7964
            )
        }

    /**
     * Asks for location only when neither fine nor coarse location is granted; having either one
     * counts as enough. When location is already available, it asks for CALL_PHONE directly
     * instead, so each call raises at most one dialog. It is called from onCreate only for users
     * past onboarding.
     */
    private fun checkLocation() {
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Both location permissions go in one launch, so the system shows them as a single
            // request and the launcher callback runs once afterwards.
            locationPermissionLauncher.launch(
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ).toTypedArray()
            )
        } else if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            )
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CALL_PHONE
                ), 7964
            )
        }
    }

    /**
     * Sends the same token two ways: as a Bearer Authorization header on the profile request, and
     * as a constructor argument on the notification request. Callers are onCreate with the stored
     * token and onActivityResult after request codes 5421 and 111.
     */
    private fun syncWithToken(token: String?) {
        val headers = HashMap<String, String>()
        headers["Authorization"] = "Bearer $token"
        val request = ProfileRequest()
        // The headers are attached before execute so that the request that goes out carries the
        // Authorization value.
        request.headers = headers
        request.execute()
        NotificationRequest(token).execute()
    }

    /**
     * Keeps the unread badge on the notification tab in step with event.info.count. Runs on the
     * main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: LoadErrorEvent) {
        val notifyBadge = binding.bottomNavigation.getOrCreateBadge(R.id.menuNotify)
        // With three characters, counts up to 99 are shown as they are; a count of 150 is shown as
        // "99+".
        notifyBadge.maxCharacterCount = 3

        notifyBadge.backgroundColor = getColor(R.color.colorD2232A)

        // A count of zero or below removes the badge entirely; getOrCreateBadge above builds a
        // fresh one the next time a positive count arrives.
        if (event.info.count > 0) {
            notifyBadge.number = event.info.count
        } else {
            notifyBadge.clearNumber()
            binding.bottomNavigation.removeBadge(R.id.menuNotify)
        }
    }

    /**
     * Left empty: the layout is set in onCreate through the view binding instead.
     */
    override fun initLayout() {}

    /**
     * Assigned in onCreate before event bus registration. Both handlers that use it can therefore
     * only run after it exists.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Lint's permission check is silenced for getLastKnownLocation; the SecurityException catch
     * below handles a missing location permission at run time.
     */
    @SuppressLint("MissingPermission")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView, and before anything reads binding.viewPager or
        // binding.bottomNavigation.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager
        // The last fix (GPS, else network) is where the home tab looks for the nearest mall when
        // none is stored; extras "1" and "2" below take its place. Without the permission there is none.
        try {
            (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))?.let {
                latitude = it.latitude
                longitude = it.longitude
            }
        } catch (ignored: SecurityException) {
        }
        val extras: Bundle? = intent.extras
        // A missing intent or missing extras leaves openTab null, which later matches no tab.
        openTab = extras?.getString("3")

        if (savedInstanceState == null || navigationSdk2 == null) {
            val prefsStore = PrefsStore.getInstance(this)
            // A missing store, or a FIRST_TIME flag that is true or absent (the default is true),
            // skips the navigation SDK and all permission prompts. onResume sends these users to
            // onboarding instead.
            if (prefsStore != null && !prefsStore.getBooleanOrDefault("FIRST_TIME", true)) {
                navigationSdk2 = VHMNavigationSDKWrapper.instance
                checkLocation()
            }
        }

        //Get the bundle
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Push payloads carrying both entry_id and topic open a content detail screen;
                // entry_id, topic and custom_message_id must all be non-null, or nothing is
                // launched.
                if (bundle.containsKey("entry_id") && bundle.containsKey(
                        "topic"
                    )
                ) {
                    //Extract the data
                    val entryId = bundle.getString("entry_id")
                    val topic = bundle.getString("topic")
                    val customMessageId = bundle.getString("custom_message_id")
                    val brands = bundle.getString("brand") ?: ""
                    var tagStr = ""
                    if (entryId != null && topic != null && customMessageId != null) {
                        // Joins the non-blank entries of the "tag" JSON array with commas. For
                        // example, ["a","b"] first builds "a,b," and the trailing comma is cut,
                        // giving "a,b". Any exception while parsing leaves tagStr empty.
                        try {
                            val tagJson: String? = bundle.getString("tag")
                            val tags = JSONArray(tagJson)
                            for (i in 0 until tags.length()) {
                                val item = tags.getString(i)
                                if (StringUtils.isNotBlank(item)) {
                                    tagStr += "$item,"
                                }
                            }
                            if (tags.length() > 1) {
                                tagStr = tagStr.substring(0, tagStr.length - 1)
                            }
                        } catch (ignored: Exception) {
                            tagStr = ""
                        }
                        // Routing by topic: "trend" opens the trend detail with an extra empty
                        // argument, "news" opens the news detail, and any other topic opens the
                        // preferential detail, which gets no tag string.
                        if (topic == "trend") {
                            IntentLauncher.getInstance(this)?.launchClearTop(
                                TrendDetailActivity::class.java,
                                entryId,
                                tagStr,
                                brands,
                                "",
                                customMessageId
                            )
                        } else if (topic == "news") {
                            IntentLauncher.getInstance(this)?.launchClearTop(
                                NewsDetailActivity::class.java,
                                entryId,
                                tagStr,
                                brands,
                                customMessageId
                            )
                        } else {
                            IntentLauncher.getInstance(this)?.launchClearTop(
                                DetailPreferentialActivity::class.java,
                                entryId,
                                brands,
                                customMessageId
                            )
                        }
                    }
                }
                // Checked independently of the entry_id block above, so a bundle with both sets of
                // keys launches both screens.
                if (bundle.containsKey("type")) {
                    //Extract the data
                    val brands: String? = bundle.getString("brands")
                    val center: String? = bundle.getString("center")
                    val center_id: String? = bundle.getString("center_id")
                    val type: String? = bundle.getString("type")
                    val store_ids: String? = bundle.getString("store_ids")

                    // center, store_ids and brands must be present; center_id may still be null
                    // and is passed on as it is.
                    if (center != null && store_ids != null && brands != null) {
                        try {
                            val tagJson: String? = bundle.getString("tag")
                            val tags = JSONArray(tagJson)
                            var tagStr = ""
                            for (i in 0 until tags.length()) {
                                val item = tags.getString(i)
                                if (StringUtils.isNotBlank(item)) {
                                    tagStr += "$item,"
                                }
                            }
                            if (tags.length() > 1) {
                                tagStr = tagStr.substring(0, tagStr.length - 1)
                            }
                        } catch (ignored: Exception) {
                        }

                        if (type == "proximity_promotion") {
                            IntentLauncher.getInstance(this)?.launchClearTop(
                                PreferentialActivity::class.java,
                                "0",
                                "bds",
                                center,
                                center_id,
                                brands,
                                store_ids
                            )
                        } else {
                            IntentLauncher.getInstance(this)?.launchClearTop(
                                PreferentialActivity::class.java,
                                "0",
                                "bds",
                                center,
                                center_id,
                                brands,
                                store_ids
                            )
                        }
                    }
                }

                // Only stored here; the matching action runs after the tabs exist, because
                // JUMP_TO_CONTACT needs the pager.
                if (bundle.containsKey("id")) {
                    pendingAction = bundle.getString("id")
                }

                if (bundle.containsKey("1")) {
                    latitude = bundle.getString("1")?.toDouble()
                }
                if (bundle.containsKey("2")) {
                    longitude = bundle.getString("2")?.toDouble()
                }
            }
        }

        // Assigned here, before any use; getViewPager and onActivityResult depend on this
        // assignment.
        viewPager = binding.viewPager
        val adapter = ViewPagerAdapter(
            supportFragmentManager
        )

        //home
        adapter.addFragment(HomeFragment(), getString(R.string.home))

        //shop
        adapter.addFragment(ShopFragment(), getString(R.string.trademark))

        //myWelrerix
        adapter.addFragment(MyWelrerixFragment(), getString(R.string.myWelrerix))

        //notification
        adapter.addFragment(NotificationFragment(), getString(R.string.notifyHome))

        //contact
        adapter.addFragment(ContactFragment(), getString(R.string.contactMe))
        // The adapter must be attached before setCurrentItem is called for openTab or
        // pendingAction further down.
        viewPager.setAdapter(adapter)
        // With five pages, a limit of five keeps every tab's fragment alive at once, since at most
        // four pages separate any two tabs. onActivityResult reaches into the home and shop
        // fragments through the adapter.
        viewPager.setOffscreenPageLimit(5)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // The indices here must match the order of the addFragment calls above: home, shop,
            // myWelrerix, notification, contact.
            override fun onPageSelected(position: Int) {
                // Swiping checks the matching bottom-bar item so the bar follows the pager;
                // positions outside 0 to 4 change nothing.
                val menu = binding.bottomNavigation.getMenu()
                when (position) {
                    0 -> menu.findItem(R.id.menuHome)
                        .setChecked(true)

                    1 -> menu.findItem(R.id.menuTrademark)
                        .setChecked(true)

                    2 -> menu.findItem(R.id.menuMyWelreRix)
                        .setChecked(true)

                    3 -> menu.findItem(R.id.menuNotify)
                        .setChecked(true)

                    4 -> menu.findItem(R.id.menuCall)
                        .setChecked(true)

                    else -> {}
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // The opposite direction from the page listener: a bar tap moves the pager to the tab with
        // the same index.
        binding.bottomNavigation.setOnItemSelectedListener(object : NavigationBarView.OnItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.getItemId()) {
                    // Skips setCurrentItem when the tab is already showing, so a repeated tap does
                    // not reselect the current page.
                    R.id.menuHome -> if (viewPager.getCurrentItem() != 0) {
                        viewPager.setCurrentItem(0)
                    }

                    R.id.menuTrademark -> if (viewPager.getCurrentItem() != 1) {
                        viewPager.setCurrentItem(1)
                    }

                    R.id.menuMyWelreRix -> if (viewPager.getCurrentItem() != 2) {
                        viewPager.setCurrentItem(2)
                    }

                    R.id.menuNotify -> if (viewPager.getCurrentItem() != 3) {
                        viewPager.setCurrentItem(3)
                    }

                    R.id.menuCall -> if (viewPager.getCurrentItem() != 4) {
                        viewPager.setCurrentItem(4)
                    }

                    else -> {}
                }
                // Returning true lets the navigation bar show the tapped item as selected.
                return true
            }
        })

        // An absent token defaults to the empty string, which counts as blank below.
        val accessToken = PrefsStore.getInstance(baseContext)?.getStringOrDefault(
            "ACCESS_TOKEN", ""
        )
        // Without a token, this activity never registers on the bus here and sends no requests, so
        // neither the badge nor the profile handler fires from this start.
        if (StringUtils.isNotBlank(accessToken)) {
            // Registered before the requests: the replies may come before onStart.
            app.core.EventBusHelper.getInstance()?.register(this)
            syncWithToken(accessToken)
        }

        // Runs after the adapter is set, so index 1 (the shop tab) exists.
        if ("true" == openTab) {
            viewPager.setCurrentItem(
                1
            )
        }

        // Index 4 is the contact tab, following the order in which the tabs were added.
        if ("JUMP_TO_CONTACT" == pendingAction) {
            viewPager.setCurrentItem(
                4
            )
        }

        if ("SHOW_VOUCHER_DIALOG" == pendingAction) {
            // The dialog's callback opens the voucher screen, so the wallet opens only through the
            // dialog.
            VoucherDialog(this) {
                IntentLauncher.getInstance(this@MainActivity)
                    ?.launchClearTop(
                        VoucherActivity::class.java
                    )
            }.show()
        }

        if ("JUMP_TO_VOUCHER_WALLET" == pendingAction) {
            IntentLauncher.getInstance(this@MainActivity)?.launchClearTop(
                VoucherActivity::class.java
            )
        }

        // Turns on messaging auto-init and analytics collection on every creation of this screen.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseAnalytics.getInstance(baseContext).setAnalyticsCollectionEnabled(true)
        // Asks Play services to prompt the user when they are missing or out of date.
        GoogleApiAvailability().makeGooglePlayServicesAvailable(this)
        // Only a successful task overwrites TOKEN_FIREBASE; a failed fetch leaves any earlier
        // stored token in place.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) PrefsStore.getInstance(baseContext)?.putString("TOKEN_FIREBASE", task.result)
        }
        // The first back press shows a hint, and a second press within 2000 ms closes the screen.
        // Example: pressing at 0 s and again at 1.5 s finishes; pressing at 0 s and again at 2.5 s
        // only shows the hint again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (backPressedOnce) {
                    finish()
                } else {
                    backPressedOnce = true
                    Toast.makeText(
                        this@MainActivity,
                        getString(R.string.press_back_again),
                        Toast.LENGTH_SHORT
                    ).show()
                    // onCreate runs on the main thread, so myLooper is the main looper there and
                    // the reset runs on the same thread that reads the flag.
                    Handler(Looper.myLooper()!!).postDelayed(
                        { backPressedOnce = false },
                        2000
                    )
                }
            }
        })
    }

    /**
     * Checked on every resume, so while FIRST_TIME is true or the store is missing, each return to
     * this screen launches onboarding again.
     */
    override fun onResume() {
        super.onResume()
        val prefsStore = PrefsStore.getInstance(this)
        if (prefsStore == null || prefsStore.getBooleanOrDefault("FIRST_TIME", true)) {
            IntentLauncher.getInstance(this)?.launchExtraFlag(
                FirstTimeActivity::class.java
            )
        }
    }

    /**
     * Copies five profile fields into preferences under fixed keys; each write fetches the store
     * again and is skipped if it is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ProfileUpdatedEvent) {
        PrefsStore.getInstance(baseContext)
            ?.putString("AVATAR", event.profile.avatar)
        PrefsStore.getInstance(baseContext)
            ?.putString("SOUND", event.profile.sound)
        PrefsStore.getInstance(baseContext)
            ?.putString("PROMOTION", event.profile.promotion)
        PrefsStore.getInstance(baseContext)
            ?.putString("NEWS", event.profile.news)
        PrefsStore.getInstance(baseContext)
            ?.putString("TRENDS", event.profile.trends)
    }

    /**
     * Three result paths: request code 5421 with RESULT_OK and request code 111 with result 112
     * both resync with a token; request code 356 with RESULT_OK reloads home and shop data.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        var accessToken: String? = ""
        if (5421 == requestCode) {
            intent?.getIntExtra("RESULT", -750511)

            if (RESULT_OK == resultCode) {
                // The token comes from the result extra "0". When that is blank or missing, the
                // stored ACCESS_TOKEN is used instead.
                accessToken = intent?.getStringExtra("0")
                if (StringUtils.isBlank(accessToken)) {
                    accessToken = PrefsStore.getInstance(baseContext)?.getStringOrDefault(
                        "ACCESS_TOKEN", ""
                    )
                }
                syncWithToken(accessToken)
            }
        } else if (111 == requestCode) {
            if (112 == resultCode) {
                accessToken = intent?.getStringExtra("0")
                if (StringUtils.isBlank(accessToken)) {
                    accessToken = PrefsStore.getInstance(baseContext)?.getStringOrDefault(
                        "ACCESS_TOKEN", ""
                    )
                }
                syncWithToken(accessToken)
            }
        } else if (356 == requestCode) {
            if (RESULT_OK == resultCode) {
                // Each step type-checks the adapter and its items before casting, so a pager with
                // a different adapter or fragment order reloads nothing.
                if (getViewPager().adapter is ViewPagerAdapter) {
                    if ((getViewPager().adapter as ViewPagerAdapter).getItem(0) is HomeFragment) {
                        val homeFragment = (getViewPager().adapter as ViewPagerAdapter).getItem(0) as HomeFragment
                        // Both the slug and the centre id are read through the home fragment's
                        // activity context.
                        val slugCenter: String? = PrefsStore.getInstance(homeFragment.activity)
                            ?.getStringOrDefault("SLUG_CENTER", "")
                        if (StringUtils.isNotBlank(slugCenter)) {
                            // The promotion and centre detail requests are each sent only when
                            // their stored value is not blank.
                            PromotionRequest(slugCenter).execute()
                        }

                        val centerId: String? = PrefsStore.getInstance(homeFragment.activity)?.getStringOrDefault(
                            "CENTER_ID", ""
                        )
                        if (StringUtils.isNotBlank(centerId)) {
                            CenterDetailRequest(centerId).execute()
                        }
                    }

                    if ((getViewPager().adapter as ViewPagerAdapter).getItem(
                            1
                        ) is ShopFragment
                    ) {
                        val shopFragment = (getViewPager().adapter as ViewPagerAdapter).getItem(
                            1
                        ) as ShopFragment
                        // The shop fragment holds its own inner pager, and the position of that
                        // inner pager decides which lists reload.
                        if (shopFragment.binding.viewPager.adapter is ViewPagerAdapter) {
                            // The current inner tab and its neighbours reload: position 0 reloads
                            // lists 0 and 1; position 1 reloads 0, 1 and 2; position 2 reloads 1,
                            // 2 and 3; position 3 reloads 2 and 3.
                            val position: Int = shopFragment.binding.viewPager.currentItem

                            run {
                                //Yeu cau reload lai shop
                                if (((position == 0 || 1 == position))) {
                                    if ((
                                            shopFragment.binding.viewPager.adapter as ViewPagerAdapter
                                                ).getItem(
                                                    0
                                                ) is ShopListFragment2
                                    ) {
                                        val fragment = (shopFragment.binding.viewPager.adapter as ViewPagerAdapter).getItem(0) as ShopListFragment2

                                        // Paging resets to page 1 with zero known pages, and the
                                        // list and its adapter are emptied before the request, so
                                        // the reply fills the list from the start. This list uses
                                        // page where the other three use currentPage.
                                        fragment.page = 1
                                        fragment.totalPages = 0

                                        fragment.getData().clearItems()
                                        fragment.getAdapter().refresh()

                                        val slugCenter: String? = PrefsStore.getInstance(
                                            fragment.context
                                        )?.getStringOrDefault(
                                            "SLUG_CENTER", ""
                                        )
                                        // Each list sends the same centre slug with its own
                                        // category slug, and page 1 as text.
                                        StoreListRequest(
                                            slugCenter,
                                            "thoi-trang",
                                            fragment.page.toString()
                                        ).execute()
                                    }
                                }

                                // The second list, refreshed with the same reset as the first.
                                if (((position == 0 || 1 == position) || 2 == position)) {
                                    if ((
                                            shopFragment.binding.viewPager.adapter as ViewPagerAdapter
                                                ).getItem(
                                                    1
                                                ) is ShopListFragment
                                    ) {
                                        val fragment = (shopFragment.binding.viewPager.adapter as ViewPagerAdapter).getItem(1) as ShopListFragment

                                        fragment.currentPage = 1
                                        fragment.totalPages = 0

                                        fragment.getData().clearItems()
                                        fragment.getAdapter().refresh()

                                        val slugCenter: String? = PrefsStore.getInstance(
                                            fragment.context
                                        )?.getStringOrDefault(
                                            "SLUG_CENTER", ""
                                        )
                                        StoreListRequest(
                                            slugCenter,
                                            "am-thuc",
                                            fragment.currentPage.toString()
                                        ).execute()
                                    }
                                }

                                // The third list, refreshed with the same reset as the first.
                                if (((1 == position) || 2 == position) || 3 == position) {
                                    if ((
                                            shopFragment.binding.viewPager.adapter as ViewPagerAdapter
                                                ).getItem(
                                                    2
                                                ) is ShopEntertainmentFragment
                                    ) {
                                        val fragment = (shopFragment.binding.viewPager.adapter as ViewPagerAdapter).getItem(2) as ShopEntertainmentFragment

                                        fragment.currentPage = 1
                                        fragment.totalPages = 0

                                        fragment.getData().clearItems()
                                        fragment.getAdapter().refresh()

                                        val slugCenter: String? = PrefsStore.getInstance(
                                            fragment.context
                                        )?.getStringOrDefault(
                                            "SLUG_CENTER", ""
                                        )
                                        StoreListRequest(
                                            slugCenter,
                                            "vui-choi-giai-tri",
                                            fragment.currentPage.toString()
                                        ).execute()
                                    }
                                }

                                // The fourth list, refreshed with the same reset as the first.
                                if ((2 == position) || 3 == position) {
                                    if ((
                                            shopFragment.binding.viewPager.adapter as ViewPagerAdapter
                                                ).getItem(
                                                    3
                                                ) is ShopListFragment3
                                    ) {
                                        val fragment = (shopFragment.binding.viewPager.adapter as ViewPagerAdapter).getItem(3) as ShopListFragment3

                                        fragment.currentPage = 1
                                        fragment.totalPages = 0

                                        fragment.getData().clearItems()
                                        fragment.getAdapter().refresh()

                                        val slugCenter: String? = PrefsStore.getInstance(fragment.context)
                                            ?.getStringOrDefault(
                                                "SLUG_CENTER",
                                                ""
                                            )
                                        StoreListRequest(
                                            slugCenter,
                                            "khac",
                                            fragment.currentPage.toString()
                                        ).execute()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives other code the tab pager. Calling it before onCreate assigns viewPager throws
     * UninitializedPropertyAccessException.
     */
    fun getViewPager(): HomeViewPager {
        return viewPager
    }

    private lateinit var viewPager: HomeViewPager

    override fun onDestroy() {
        super.onDestroy()
        // Releases the navigation SDK only when onCreate took it, that is, for users past
        // onboarding.
        navigationSdk2?.destroy()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
