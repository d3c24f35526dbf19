/*
 * Shows trend search results for a keyword in a pull-to-refresh list, scoped to a slug read from
 * preferences. onCreateView builds the view and throws NullPointerException naming the first
 * required child view it cannot find. If the hosting SearchHomeActivity already holds a keyword,
 * the first page is requested at once. Requests run on a pool and their replies arrive as
 * TrendResult events on the main thread, which update page state, the item store and the
 * empty-result view. New queries arrive as EventQuerySearchHome events, and bus registration
 * follows onStart and onStop.
 */
package app.feed

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.RefreshableItemStore
import app.events.RefreshEvent
import app.core.EventBusHelper
import app.core.PrefsStore
import org.greenrobot.eventbus.Subscribe
import app.search.EventQuerySearchHome
import app.search.GlobalSearchRequest
import app.trend.ui.TrendListAdapter
import app.trend.ui.TrendResult
import app.util.InstallationsComponents
import app.util.text.PhoneUtils
import app.util2.ViewUtils
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.searchall.SearchHomeActivity
import vn.syrimex.welrerix.app.R

class TrendSearchFragment : BaseFragment() {

    companion object {
        const val START_INDEX = 0
    }

    /**
     * Scope passed to every GlobalSearchRequest this fragment builds.
     */
    @JvmField var slug = ""
    @JvmField var query = ""

    lateinit var dataTrend: RefreshableItemStore
    lateinit var trendAdapter: TrendListAdapter

    /**
     * Request in flight; each handler sets done on it before a new one replaces it.
     */
    @JvmField var searchRequest: GlobalSearchRequest? = null

    @JvmField var page: Int = 1
    /**
     * Holds the total page count from the reply, not an item count.
     */
    @JvmField var totalCount: Int = 0

    @JvmField var initialLoad = true //biến để check load lần đầu
    /**
     * Key removed from the store before each reply's items are appended; reset to empty for a new
     * query.
     */
    @JvmField var cursor = ""

    private lateinit var binding: FeedSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_trend_search, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.noResultSearch
        // Lookup order decides which id the exception reports: noResultSearch first, then
        // recyclerView.
        val noResultView: View? = ViewBindings.findChildViewById(root, R.id.noResultSearch)
        if (noResultView != null) {
            val noResult = NoResultSearchBinding.bind(noResultView)
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(root, R.id.recyclerView)
            if (recyclerView != null) {
                // The root itself is the SwipeRefreshLayout, so it fills both the root and
                // swipeRefresh slots of the binding.
                val swipeRefresh = root as SwipeRefreshLayout
                binding = FeedSearchBinding(swipeRefresh, noResult, recyclerView, swipeRefresh)
                dataTrend = RefreshableItemStore()
                page = 1
                totalCount = 0
                // If the store or the preference is null, toString() stores the text "null" as the
                // slug.
                this.slug = PrefsStore.getInstance(requireContext())?.getString("SLUG_CENTER").toString()
                trendAdapter = TrendListAdapter(dataTrend)
                binding.recyclerView.adapter = trendAdapter
                binding.recyclerView.addOnScrollListener(TrendScrollListener(this))

                // This is a plain let, not ?.let, so a null activity reaches the is-check and
                // simply fails it.
                activity.let { activity ->
                    if (activity is SearchHomeActivity) {
                        if (activity.keyword.isNotEmpty()) {
                            query = activity.keyword
                            searchRequest = GlobalSearchRequest(slug, query, "trend", page)
                            // Registered before the load: the reply may come before onStart.
                            EventBusHelper.getInstance()?.register(this)
                            EventBusHelper.getInstance()?.let {
                                InstallationsComponents.postWaitingDialog(it)
                            }
                            searchRequest?.runOnPool()
                        }
                    }
                }

                binding.swipeRefresh.isRefreshing = false
                binding.swipeRefresh.setColorSchemeColors(
                    requireContext().getColor(
                        R.color.colorD2232A
                    )
                )
                // A pull restarts from page 1 with the same slug and query; the old request is
                // marked done so only the new one counts.
                binding.swipeRefresh.setOnRefreshListener {
                    dataTrend.clearItems()
                    searchRequest?.done = true
                    trendAdapter.notifyDataSetChanged()
                    page = 1
                    totalCount = 0
                    searchRequest = GlobalSearchRequest(slug, query, "trend", page)
                    searchRequest?.runOnPool()
                }

                return binding.root
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onStart() {
        // Registration happens after super.onStart() has run.
        return super.onStart().also {
            EventBusHelper.getInstance()?.register(this)
        }
    }

    override fun onStop() {
        EventBusHelper.getInstance()?.unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: EventQuerySearchHome) {
        searchRequest?.done = true
        dataTrend.clearItems()
        trendAdapter.notifyDataSetChanged()
        query = event.query
        // A blank query hides both the list and the no-result view and sends no request.
        if (PhoneUtils.isBlank(query)) {
            binding.recyclerView.visibility = View.GONE
            binding.noResultSearch.root.visibility = View.GONE
            return
        } else {
            page = 1
            totalCount = 0
            initialLoad = true
            cursor = ""
            searchRequest = GlobalSearchRequest(slug, query, "trend", page)
            EventBusHelper.getInstance()?.let {
                InstallationsComponents.postWaitingDialog(it)
            }
            searchRequest?.runOnPool()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: TrendResult) {
        initialLoad = false
        // Null pagination fields fall back to 0 pages and page 1; a reply with currentPage 2 and
        // totalPages 5 sets page to 2 and totalCount to 5.
        totalCount = event.pagination.totalPages ?: 0
        page = event.pagination.currentPage ?: 1
        // A reply that arrives while the spinner shows belongs to a pull-to-refresh, so the store
        // is cleared and the reply replaces the list instead of extending it.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
            dataTrend.clearItems()
        }
        dataTrend.removeByKey(cursor)
        dataTrend.addAll(event.items.values)
        if (dataTrend.getSize() > 0) {
            ViewUtils.hide(binding.noResultSearch.root)
            ViewUtils.show(binding.recyclerView)
        } else {
            ViewUtils.show(binding.noResultSearch.root)
            ViewUtils.hide(binding.recyclerView)
            binding.noResultSearch.txtQueryText.text =
                Html.fromHtml(getString(R.string.query_value, query), Html.FROM_HTML_MODE_COMPACT)
        }
        trendAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: RefreshEvent) {
        // Only stops the spinner; the list is left unchanged.
        binding.swipeRefresh.isRefreshing = false
    }

}
