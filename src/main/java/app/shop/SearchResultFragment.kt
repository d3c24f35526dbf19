/*
 * Shows shop search results for a keyword as a two-column grid with pull-to-refresh and
 * page-by-page loading. A search starts from the host SearchShopActivity's keyword, a
 * ShopSearchEvent or a pull, and each one runs a StoreListRequest on the pool. Its reply comes
 * back as a CategoryPayload on the event bus, which rebuilds the list. page, pageCount, canLoad
 * and cursor are shared by the scroll listener, the refresh listener and the bus handlers. Each
 * new search resets these fields first.
 */
package app.shop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.RefreshableItemStore
import app.util.InstallationsComponents
import app.core.EventBusHelper
import app.core.PrefsStore
import app.message.CountResultMessage
import paging.PageRequest
import app.events.RefreshEvent
import app.util2.ViewUtils
import app.util.text.PhoneUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.shop.SearchShopActivity
import vn.syrimex.welrerix.app.R

class SearchResultFragment : BaseFragment() {
    lateinit var binding: ShopListBinding
    private lateinit var view: RecyclerView
    lateinit var adapter: FashionItemAdapter
    lateinit var data: RefreshableItemStore
    /**
     * One-based page number that is sent with each request. It moves up by one for each further
     * page that is loaded.
     */
    private var page: Int = 1
    private var pageCount: Int = 0
    /**
     * Is set false once a reply has been handled, which lets scrolling ask for the next page. It
     * is set true again as soon as that request is sent, so the same page is not requested twice.
     */
    private var canLoad: Boolean = true
    /**
     * Holds the itemId of the loading placeholder, so the next reply can remove it by key.
     */
    private var cursor: String = ""
    private var searchRequest: StoreListRequest? = null
    private var keyword: String = ""

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view field and binding.view refer to the same RecyclerView.
        binding = ShopListBinding.inflate(layoutInflater, container).also { view = it.view as RecyclerView }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means the bus handlers only run while the
        // fragment is started.
        EventBusHelper.getInstance()?.register(this)
    }

    override fun onStop() {
        EventBusHelper.getInstance()?.unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data = RefreshableItemStore()
        adapter = FashionItemAdapter(data)
        this.view.adapter = adapter
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                // Rows of fashionType fill both columns and every other row takes one column, so
                // two of them sit side by side.
                return if (adapter.getItemViewType(i) == adapter.fashionType) 2 else 1
            }
        })

        (binding.view as RecyclerView).layoutManager = gridLayoutManager
        this.page = 1
        this.pageCount = 0
        this.canLoad = true
        this.cursor = ""
        (binding.view as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager?) ?: return
                // Loads when the last visible position is within 7 of the end. For example, with
                // 20 items and position 13 visible, 20 <= 14 + 7 holds.
                if (!canLoad && layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 7) {
                    if (page < pageCount) {
                        // A placeholder row is appended while the next page loads. Its id goes
                        // into cursor so that CategoryPayload can remove it.
                        val pageRequest = PageRequest()
                        cursor = pageRequest.itemId
                        data.add(pageRequest)
                        (binding.view as RecyclerView).post { adapter.notifyDataSetChanged() }
                        page++
                        searchRequest = StoreListRequest(PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", ""), "khac", keyword, Integer.toString(page))
                        searchRequest?.runOnPool()
                        canLoad = true
                    }
                }
            }
        })
        // An initial search runs only when the host activity supplies a non-empty keyword.
        if (activity is SearchShopActivity && !(activity as SearchShopActivity).keyword.isNullOrEmpty()) {
            keyword = (activity as SearchShopActivity).keyword
            searchRequest = StoreListRequest(PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", ""), "khac", keyword, Integer.toString(page))
            EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
            searchRequest?.runOnPool()
        }
        (binding.swipeRefresh as SwipeRefreshLayout).setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
        (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
        (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener {
            // A pull reloads page 1 for the current keyword; the reply then replaces the list.
            page = 1
            pageCount = 0
            searchRequest = StoreListRequest(PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", ""), "khac", keyword, Integer.toString(page))
            searchRequest?.runOnPool()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: ShopSearchEvent) {
        // The request still running is marked done before it is replaced by the new search.
        searchRequest?.done = true
        data.clearItems()
        adapter.notifyDataSetChanged()
        keyword = event.keyword
        // A blank keyword leaves the current visibility as it is. The reply handler chooses
        // between the list and the empty view afterwards.
        if (PhoneUtils.isNotBlank(keyword)) {
            binding.noResultSearch.root.visibility = View.GONE
            (binding.view as RecyclerView).visibility = View.VISIBLE
        }

        page = 1
        pageCount = 0
        canLoad = true
        cursor = ""
        searchRequest = StoreListRequest(PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", ""), "khac", keyword, Integer.toString(page))
        EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
        searchRequest?.runOnPool()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: CategoryPayload) {
        // Only replies with this category string are handled here, and all other categories are
        // ignored.
        if ("khac" == event.category) {
            if ((binding.swipeRefresh as SwipeRefreshLayout).isRefreshing) {
                (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
                // Old items are cleared only when the refreshed reply arrives, so the list stays
                // visible during the pull.
                data.clearItems()
            }
            canLoad = false
            // A missing totalPages becomes 0, and then page < pageCount can never hold, so no
            // further pages load.
            pageCount = event.pageModel.totalPages ?: 0
            //POOL ITEM
            data.removeByKey(cursor)
            //COUNT RESULTS
            data.add(CountResultMessage(event.pageModel.totalResult ?: 0))
            data.addAll(event.map.values)
            adapter.notifyDataSetChanged()
            //EMPTY RESULT VIEW
            if (data.size <= 1) {
                ViewUtils.hide(binding.view as RecyclerView)
                ViewUtils.show(binding.noResultSearch.root)
                binding.noResultSearch.queryValue.text = requireContext().getString(R.string.query_value, keyword)
            } else {
                ViewUtils.show(binding.view as RecyclerView)
                ViewUtils.hide(binding.noResultSearch.root)
            }
            // The event is posted sticky, so a subscriber that registers later still receives this
            // label and total.
            EventBusHelper.getInstance()?.postSticky(IndustryItem(resources.getString(R.string.khac), event.pageModel.totalResult
                    ?: 0))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(refreshEvent: RefreshEvent) {
        (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
    }

    companion object {
        val initialIndex = 0
    }
}
