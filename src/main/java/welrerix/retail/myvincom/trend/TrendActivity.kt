/*
 * Shows one highlighted trend in a header, with further trends in a list below it, for the center
 * slug read from preferences. onCreate resets the paging fields and attaches the scroll and
 * swipe-refresh listeners. It then registers with the event bus and sends the first page request.
 * Results come back as TrendResult events on the main thread. That handler fills the shared store,
 * binds the first item to the header when none is bound, and switches between content and empty
 * layouts.
 */
package welrerix.retail.myvincom.trend

import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.base.RefreshableItemStore
import app.binding.TrendBinding
import app.clicks.ClickDispatcher
import app.clicks.NavigationClickListener
import app.events.RefreshEvent
import app.image.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.core.PrefsStore
import refresh.RefreshListener
import app.trend.ui.TrendItem
import app.trend.ui.TrendListAdapter
import app.trend.ui.TrendRequest
import app.trend.ui.TrendResult
import app.trend.ui.TrendScrollListener
import app.util2.ViewUtils
import vn.syrimex.welrerix.app.R

class TrendActivity : BaseActivity() {

    lateinit var binding: TrendBinding

    lateinit var data: RefreshableItemStore
    lateinit var adapter: TrendListAdapter

    @JvmField
    var page = 1

    @JvmField
    var total = 0

    /**
     * The trend shown in the header. While null, header taps are ignored and the next result binds
     * its first item.
     */
    var currentTrend: TrendItem? = null

    @JvmField
    var firstLoad = true

    @JvmField
    var query = ""

    var detailLink = ""
    var shareLink = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrendBinding.inflate(layoutInflater)

        setContentView(binding.root)

        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColor(R.color.transparent)
            setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this@TrendActivity,
                    R.drawable.bg_toolbar_gradient
                )
            )
        }

        // Cleared so that the first TrendResult fills the header.
        currentTrend = null

        binding.imgSearch.setOnClickListener(NavigationClickListener(this, 17))

        binding.imgBack.setOnClickListener {
            finish()
        }

        binding.layoutTopTrend.setOnClickListener {

            // No trend bound yet, so the tap is ignored.
            if (currentTrend == null) {
                return@setOnClickListener
            }

            // Opens the trend's detail (id, tags, brand, "TOP").
            ClickDispatcher(this, 23).onClick(it)
        }

        data = RefreshableItemStore()

        adapter = TrendListAdapter(data)
        binding.recyclerView.adapter = adapter

        val centerSlug = PrefsStore.getInstance(this)?.getStringOrDefault("SLUG_CENTER", "").toString()

        // Paging state is reset before the scroll and refresh listeners, which receive this
        // activity, are attached.
        page = 1
        total = 0
        firstLoad = true

        query = ""

        binding.recyclerView.addOnScrollListener(TrendScrollListener(this, centerSlug))

        binding.swipeRefresh.run {
            isRefreshing = false
            setColorSchemeColors(getColor(R.color.colorD2232A))
            setOnRefreshListener(RefreshListener(this@TrendActivity, centerSlug))
        }

        showWaitingDialog()
        // Registering before the request is sent lets this activity receive the TrendResult that
        // the request produces.
        app.core.EventBusHelper.getInstance()?.register(this)

        TrendRequest(centerSlug, "", "1").execute()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: RefreshEvent) {
        // A RefreshEvent only stops the swipe spinner and leaves the data unchanged.
        binding.swipeRefresh.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: TrendResult) {

        firstLoad = false

        // A result that arrives during pull-to-refresh starts from an empty store and an unbound
        // header, so the new first item becomes the header again.
        if (binding.swipeRefresh.isRefreshing) {
            data.clear()
            currentTrend = null
            binding.swipeRefresh.isRefreshing = false
        }

        // A missing page count is treated as 0 pages.
        total = event.pagination.totalPages ?: 0

        data.setQuery(query)
        data.setItems(event.items)

        if (data.size > 0) {

            ViewUtils.show(binding.layoutContent)
            ViewUtils.hide(binding.layoutEmpty)

            // With exactly one item, that item appears only in the header, so the list and the
            // "discover more" label are hidden.
            if (data.size == 1) {

                ViewUtils.hide(binding.txtDiscoverMore)
                ViewUtils.hide(binding.recyclerView)

                if (currentTrend == null) {
                    bindTrend(data[0] as TrendItem)
                }

            } else {

                ViewUtils.show(binding.txtDiscoverMore)

                ViewUtils.show(binding.recyclerView)

                if (currentTrend == null) {

                    bindTrend(data[0] as TrendItem)

                    // The store's query is replaced by the header item's id, which overrides the
                    // query set above.
                    data.setQuery((data[0] as TrendItem).itemId)
                }
            }

        } else {

            ViewUtils.hide(binding.layoutContent)
            ViewUtils.show(binding.layoutEmpty)

            // An empty result disables search, and nothing in this class enables it again.
            binding.imgSearch.isEnabled = false
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Fills the header from the trend and keeps its tag string and brand as detailLink and
     * shareLink, using an empty string when either is null.
     */
    fun bindTrend(trend: TrendItem) {

        currentTrend = trend

        binding.txtTitleTopTrend.text = trend.title
        binding.txtDateTopTrend.text = trend.date

        ImageLoader.load(this, trend.image, binding.imgTopTrend)

        detailLink = trend.tagString ?: ""
        shareLink = trend.brand ?: ""
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
