/*
 * Builds the home screen: an auto-advancing image slider, a two-column grid of items and a header
 * for the selected center, then fills them from replies that arrive over the event bus.
 * loadCenterData sends network requests, and their results reach the @Subscribe handlers on the
 * main thread. Those handlers write center details into PrefsStore, and onResume and later loads
 * read them back. One Handler and one Runnable advance the slider; page scrolls, pausing and
 * pull-to-refresh cancel or restart that timer. onCreateView must run before onViewCreated and
 * before any event arrives, because everything else uses the binding, handler and slide adapter it
 * creates.
 */
package app.contact

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.base.BaseFragment
import app.base.RefreshableItemStore
import app.binding.HomeBinding
import app.clicks.ProfileUpdatedEvent
import app.core.EventBusHelper
import app.core.PrefsStore
import app.events.RefreshEvent
import app.image.ImageLoader
import app.util.text.PhoneUtils
import app.util2.ViewUtils.show
import ui.dialog.ConfirmDialog
import welrerix.retail.myvincom.MainActivity
import vn.syrimex.welrerix.app.R

class HomeFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * The lateinit fields are set in onCreateView or onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding
    lateinit var adapter: PromotionMainAdapter
    lateinit var imageSlideAdapter: SlideImageAdapter
    lateinit var handler: Handler
    /**
     * Holds the slider pages from the latest center reply. onCenterInfoUpdated clears and refills
     * it, then hands this same list to the slide adapter.
     */
    var imageList: ArrayList<SlideImageModel> = arrayListOf()
    /**
     * onViewCreated replaces this with a fresh store so each new view gets its own adapter
     * backing, and onUtilitiesLoaded clears and refills it.
     */
    var serviceList: RefreshableItemStore = RefreshableItemStore()
    lateinit var runnable: Runnable
    lateinit var navigationWrapper: VHMNavigationSDKWrapper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeBinding.inflate(layoutInflater)
        imageSlideAdapter = SlideImageAdapter(binding.viewPager)
        // The Handler is bound to the calling thread's looper, which is the main thread for
        // onCreateView, so the slider moves on the UI thread; the !! throws if that thread has no
        // looper.
        handler = Looper.myLooper()?.let {
            Handler(it)
        }!!
        // Each run moves the slider one page forward with animation; currentItem + 1 has no
        // modulo, so it does not wrap back to the first page.
        runnable = Runnable {
            val currentItem = binding.viewPager.currentItem
            binding.viewPager.setCurrentItem(currentItem + 1, true)
        }
        binding.viewPager.run {
            // With no clipping, neighbouring pages can draw inside the side padding that a
            // single-image slider gets later.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its over-scroll
            // removes the edge glow.
            getChildAt(0).overScrollMode =
                View.OVER_SCROLL_NEVER
            adapter = imageSlideAdapter
            setPageTransformer(CompositePageTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                    // Any scroll, including the auto-advance itself, cancels the pending step and
                    // schedules a new one after HomeViewModel.NUMB_SLIDE ms. A manual swipe
                    // therefore restarts the countdown, and the next advance follows only after
                    // the pager has stayed still for that long.
                    this@HomeFragment.handler.removeCallbacks(runnable)
                    this@HomeFragment.handler.postDelayed(runnable, HomeViewModel.NUMB_SLIDE)
                }
            })
        }
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.setColorSchemeColors(
            requireContext()
                .getColor(R.color.colorD2232A)
        )
        // A refresh stops the slider and sends the requests again; onCenterInfoUpdated or
        // onRefreshFinished later turns the spinner off.
        binding.swipeRefresh.setOnRefreshListener {
            handler.removeCallbacks(runnable)
            loadCenterData()
        }
        navigationWrapper = VHMNavigationSDKWrapper.instance
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending step so the slider does not move while the fragment is paused;
        // onResume posts it again after 5000 ms.
        handler.removeCallbacks(runnable)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(runnable, 5000L)
        val prefs = PrefsStore.getInstance(context)
        // With no PrefsStore instance, the flag counts as false and the chatbot button stays
        // hidden.
        val haveChatbot = prefs?.getBoolean("HAVE_CHATBOT")?: false

        val avatar =
            prefs?.getStringOrDefault("AVATAR", "")
        // The avatar loads only when the cached value is not blank.
        if (PhoneUtils.isNotBlank(avatar)) {
            loadAvatar(avatar)
        }

        binding.chatbotButton.visibility = if (haveChatbot) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Subscribers below receive events from onViewCreated, which sends the first requests,
        // until the view goes: a reply may come back before onStart.
        EventBusHelper.instance?.unregister(this)
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This registration pairs with the unregister in onDestroyView.
        EventBusHelper.instance?.register(this)
        // Each listener receives this fragment and an index, so one listener class serves several
        // buttons, told apart by that number.
        binding.imgBtnMenu.setOnClickListener(MenuClickListener(this, 0))
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        serviceList = RefreshableItemStore()
        adapter = PromotionMainAdapter(serviceList)
        binding.recyclerView.adapter = adapter
        binding.imgAccount.setOnClickListener(NavigationClickListener(this, 0))
        binding.imgSearch.setOnClickListener(SearchTrendClickListener(this, 0))

        // The cached center name appears at once and is replaced when a center reply arrives.
        val centerName =
            PrefsStore.getInstance(activity)?.getStringOrDefault("TTTM_NAME", "")

        binding.txtCenterName.text = centerName

        binding.txtCenterName.setOnClickListener(NavigationClickListener2(this, 1))
        // Shows a count of "0" until onUtilitiesLoaded supplies the real total.
        binding.txtViewAll.text =
            requireContext().getString(R.string.view_all_value, "0")
        binding.txtViewAll.setOnClickListener(MenuClickListener(this, 1))
        binding.promotion.setOnClickListener(NavigateClickListener(this, 1))
        binding.event.setOnClickListener(NavigationClickListener(this, 1))
        binding.trend.setOnClickListener(SearchTrendClickListener(this, 1))
        binding.voucherWallet.setOnClickListener(NavigationClickListener2(this, 2))

        binding.digitalMap.setOnClickListener(MenuClickListener(this, 2))
        binding.parking.setOnClickListener(NavigateClickListener(this, 0))
        loadCenterData()
    }

    /**
     * Ends the refresh spinner, then caches every field of the center model so that
     * loadCenterData, onResume and the flag checks below can read them later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCenterInfoUpdated(event: ContactEvent) {
        val prefs = PrefsStore.getInstance(context)
        binding.swipeRefresh.isRefreshing = false
        binding.txtCenterName.text = event.model.name

        prefs?.run {
            putString("CENTER_DETAIL_LOGO", event.model.logo)
            putString("TTTM_NAME", event.model.name)
            putString("SLUG_CENTER", event.model.slug)
            putString("TTTM_LAT", event.model.latitude)
            putString("TTTM_LONG", event.model.longitude)
            putString("ADDRESS", event.model.address)
            putString("EMAIL", event.model.email)
            putString("ZALO", event.model.zalo)
            putString("ZALO_LABEL", event.model.zaloLabel)
            putString("FACEBOOK", event.model.facebook)
            putString("FACEBOOK_LABEL", event.model.facebookLabel)
            putString("EMAIL_INFO", event.model.emailInfo)
            putString("PHONE", event.model.phone)
            putString("ADDRESS_INFO", event.model.addressInfo)
            putString("CENTER_ID", event.model.id)
            putString("OPEN_TIME", event.model.openTime)
            putBoolean("HAVE_BEACON", event.model.haveBeacon)
            putBoolean("HAVE_CHATBOT", event.model.haveChatbot)
        }

        // The slider always gets at least one page. A null or empty image map yields a single
        // SlideImageModel with an empty value. Otherwise the map keys are ignored and each value
        // becomes one page, so three entries give three pages.
        imageList.clear()
        if (event.model.images != null) {
            if (event.model.images?.size != 0) {
                for ((_, value) in event.model.images!!) {
                    imageList.add(value)
                }
            } else {
                imageList.add(SlideImageModel(""))
            }
        } else {
            imageList.add(SlideImageModel(""))
        }
        val listImage = imageList
        imageSlideAdapter.submitList(listImage)
        // A lone image gets 15 dp of padding on each side; at densityDpi 480 that is 15 * (480 /
        // 160) = 45 px.
        if (imageList.size == 1) {
            binding.viewPager.setPadding(
                (15 * (requireContext().resources.displayMetrics.densityDpi / 160f)).toInt(),
                0,
                (15 * (requireContext().resources.displayMetrics.densityDpi / 160f)).toInt(),
                0
            )
        }
        handler.postDelayed(runnable, 5000L)
        // Reads back the beacon flag just saved; if it is false, or PrefsStore is missing, the
        // digital map and parking entries are hidden together.
        val haveBeacon = prefs?.getBoolean("HAVE_BEACON") ?: false

        if (haveBeacon) {
            binding.digitalMap.visibility = View.VISIBLE
            binding.parking.visibility = View.VISIBLE
        } else {
            binding.digitalMap.visibility = View.GONE
            binding.parking.visibility = View.GONE

        }
        context?.let { ctx ->
            binding.chatbotButton.let { imageView ->
                try {
                    // Loads a remote logo into the chatbot button, cropped to a circle, with
                    // ic_chatbot shown while waiting or on failure. The catch discards exceptions
                    // thrown while starting the load.
                    Glide.with(ctx)
                        .load(
                            "https://cdn-media.vinbase.ai/chat-widget/livechat-vcr/assets/images/logo.png"
                        )
                        .placeholder(R.drawable.ic_chatbot)
                        .error(R.drawable.ic_chatbot)
                        .circleCrop()
                        .into(imageView)
                } catch (e: Exception) {

                }
            }
        }
        val haveChatbot = prefs?.getBoolean("HAVE_CHATBOT") ?:false

        binding.chatbotButton.visibility = if (haveChatbot) View.VISIBLE else View.GONE

        // The chatbot button's visibility follows the flag just saved from this reply.
        binding.chatbotButton.setOnClickListener(NavigationClickListener2(this, 0))
    }

    /**
     * The app-version and system-config requests go out first. A MainActivity whose pendingAction
     * is "746" only triggers a nearby-centers request and returns. In any other case, promotions
     * are requested by the cached slug and details by the cached center id, each only when it is
     * not blank. For example, slug "abc" with an empty id sends PromotionRequest("abc"), skips
     * CenterDetailRequest, and also asks for nearby centers if both coordinates are known.
     */
    fun loadCenterData() {
        AppVersionRequest().doAction()
        SystemConfigRequest().doAction()
        if (activity != null && activity is MainActivity) {
            if ("746" == (activity as MainActivity).pendingAction) {
                // Fall back to fixed coordinates when no location is known
                if (PhoneUtils.isBlank(
                        (activity as MainActivity).latitude?.toString()
                    ) || PhoneUtils.isBlank(
                        (activity as MainActivity).longitude?.toString()
                    )
                ) {
                    (activity as MainActivity).latitude =
                        21.0227788
                    (activity as MainActivity).longitude =
                        105.8194541
                }
                // The coordinates passed here are either the activity's own values or the fixed
                // fallback set just above.
                NearbyCentersRequest(
                    (activity as MainActivity).latitude?.toString(),
                    (activity as MainActivity).longitude?.toString()
                )
                    .doAction()
                return
            }
        }
        // When the host is not a MainActivity, only the two config requests are sent.
        if (activity == null || activity !is MainActivity) return
        if ("746" == (activity as MainActivity).pendingAction) return
        var slug =
            PrefsStore.getInstance(activity)?.getStringOrDefault("SLUG_CENTER", "")
        if (PhoneUtils.isNotBlank(slug)) {
            PromotionRequest(slug)
                .doAction()
        }
        var centerId =
            PrefsStore.getInstance(activity)?.getStringOrDefault("CENTER_ID", "")
        if (PhoneUtils.isNotBlank(centerId)) {
            CenterDetailRequest(centerId)
                .doAction()
        }
        // When either cached key is blank, there is no complete saved center, so nearby centers
        // are looked up instead, but only when both coordinates are present.
        if (PhoneUtils.isBlank(slug) || PhoneUtils.isBlank(centerId)) {
            if (PhoneUtils.isNotBlank((activity as MainActivity).latitude?.toString()) && PhoneUtils.isNotBlank(
                    (activity as MainActivity).longitude?.toString()
                )
            ) {
                NearbyCentersRequest((activity as MainActivity).latitude?.toString(), (activity as MainActivity).longitude?.toString()
                )
                    .doAction()
            }
        }
    }

    /**
     * On switching centers, the header updates and promotions are always requested for the new
     * slug, while details are requested only for a non-blank id. The center's name, coordinates,
     * slug, id and province are saved, so the next loadCenterData targets this center.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCenterSelected(event: DetailEvent) {
        binding.txtCenterName.text = event.model.name
        PromotionRequest(event.model.slug)
            .doAction()
        if (PhoneUtils.isNotBlank(event.model.id)) {
            CenterDetailRequest(event.model.id)
                .doAction()
        }
        PrefsStore.getInstance(context)?.putString("TTTM_NAME", event.model.name)
        PrefsStore.getInstance(context)?.putString("TTTM_LAT", event.model.latitude)
        PrefsStore.getInstance(context)?.putString("TTTM_LONG", event.model.longitude)
        PrefsStore.getInstance(context)?.putString("SLUG_CENTER", event.model.slug)
        PrefsStore.getInstance(context)?.putString("CENTER_ID", event.model.id)
        PrefsStore.getInstance(context)?.putString("PROVINCE", event.model.province)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUtilitiesLoaded(event: PageData) {
        // Clearing first means an empty reply leaves the grid empty as well as hiding the section.
        serviceList.clear()
        val calendarItems = event.items
        if (calendarItems.size > 0) {

            show(binding.yourUtility)
            show(binding.txtViewAll)

            // Uses the page model's totalResult for the count, or "0" when it is null.
            binding.txtViewAll.text = requireContext().getString(
                R.string.view_all_value, event.pageModel.totalResult ?: "0"
            )

            serviceList.submitList(event.items)
            // The whole list was replaced, so the entire grid is redrawn.
            adapter.notifyDataSetChanged()
        } else {
            binding.yourUtility.visibility = View.GONE
            binding.txtViewAll.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingsChanged(event: SystemConfigEvent) {
        val prefs = PrefsStore.getInstance(context)
        prefs?.run {
            // Writes timeScanPushNoti under CONFIG_SYSTEM through the editor directly; nothing is
            // saved when ensureEditor returns false.
            val status: Int = event.model.timeScanPushNoti
            if (ensureEditor()) {
                editor?.putInt(
                    "CONFIG_SYSTEM",
                    status
                )
                apply()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: ProfileUpdatedEvent) {
        // A profile reply means the session holds: LOGIN stays true; the new avatar is saved and shown.
        PrefsStore.getInstance(context)?.putBoolean("LOGIN", true)
        PrefsStore.getInstance(context)?.putString(
            "AVATAR",
            event.model.avatar
        )
        // Unlike onResume, this loads the avatar without checking whether the value is blank.
        loadAvatar(event.model.avatar)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshFinished(event: RefreshEvent) {
        // Ends the refresh spinner for replies that carry no center info.
        binding.swipeRefresh.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigChanged(event: ConfigChangedEvent) {
        // The dialog appears only while an activity is attached, and its "later" action does
        // nothing.
        activity?.run {
            // Confirming opens the app's store page so the user can update.
            ConfirmDialog().show(
                this, getString(R.string.update_title), getString(R.string.update_content),
                getString(R.string.later), getString(R.string.update), {}, {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
            )
        }
    }


    /**
     * Passes the fragment's context, which may be null after detaching, and the URL to
     * ImageLoader, which draws into the account image.
     */
    fun loadAvatar(url: String?) {
        ImageLoader.loadImage(
            context,
            url,
            binding.imgAccount
        )
    }
}
