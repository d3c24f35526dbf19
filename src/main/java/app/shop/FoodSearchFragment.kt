/*
 * Shows search results for the "am-thuc" category in a two-column grid, requesting pages through
 * StoreListRequest and receiving them as CategoryPayload events on the bus. A search starts either
 * from the host SearchShopActivity's keyword when the view is created or from a ShopSearchEvent,
 * which resets paging to page 1. Each payload appends rows, updates totalPages and clears
 * isLoading, and the scroll listener then requests the next page. While a page loads, a
 * PageRequest placeholder row is appended and its itemId is kept in cursor, so the next payload
 * can remove it. Events reach this fragment only between onResume and onPause, because it
 * registers and unregisters there.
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

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import welrerix.retail.myvincom.shop.SearchShopActivity

import app.base.BaseFragment
import app.base.RefreshableItemStore
import app.core.EventBusHelper
import app.core.PrefsStore
import app.message.CountResultMessage
import app.screens.AppServiceDispatcher
import app.util.InstallationsComponents
import app.util.text.PhoneUtils
import app.util2.ViewUtils
import paging.PageRequest
import app.events.RefreshEvent

class FoodSearchFragment : BaseFragment() {
    lateinit var binding: ShopListBinding
    lateinit var adapter: FashionItemAdapter
    lateinit var data: RefreshableItemStore
    @JvmField var totalPages = 0
    private lateinit var view: RecyclerView
    private var searchRequest: StoreListRequest? = null
    @JvmField var page = 1
    /**
     * Starts true, so scrolling cannot fetch a page before the first payload arrives.
     */
    private var isLoading = true
    /**
     * Holds the itemId of the pending placeholder row. It stays empty until the first
     * scroll-triggered fetch.
     */
    private var cursor = ""
    @JvmField var searchKeyword = ""

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShopListBinding.inflate(layoutInflater, container)
        view = binding.view as RecyclerView
        // onViewCreated replaces this with a grid that has a span lookup.
        view.layoutManager = GridLayoutManager(requireContext(), 2)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.getInstance()?.register(this)
    }

    override fun onPause() {
        EventBusHelper.getInstance()?.unregister(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        data = RefreshableItemStore()
        adapter = FashionItemAdapter(data)
        this.view.adapter = adapter
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Rows of adapter.fashionType span both columns. Every other row takes one column.
                return when (adapter.getItemViewType(position)) {
                    adapter.fashionType -> 2
                    else -> 1
                }
            }
        }
        (binding.view as RecyclerView).layoutManager = layoutManager

        // Page starts at 1 and totalPages at 0, so page < totalPages stays false until a payload
        // reports the real page count.
        page = INITIAL_FLAG + 1
        totalPages = INITIAL_FLAG
        isLoading = true
        cursor = ""

        (binding.view as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast works on the grid because GridLayoutManager extends
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (layoutManager == null) return
                if (!isLoading) {
                    val totalItemCount = layoutManager.itemCount
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Fetch the next page once the list is scrolled to within 7 items of its end
                    if (page < totalPages && totalItemCount <= lastVisiblePosition + 7) {
                        // The placeholder row is appended, and its id is kept so onPageLoaded can
                        // remove it by key.
                        val lastItem = PageRequest()
                        cursor = lastItem.itemId
                        data.add(lastItem)
                        (binding.view as RecyclerView).post { adapter.notifyDataSetChanged() }
                        // Incremented before the request is built, so the request asks for the
                        // following page number.
                        page++
                        val slug = PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", "")
                        searchRequest = StoreListRequest(slug, "am-thuc", searchKeyword, page.toString())
                        searchRequest?.runOnPool()

                        // Blocks further fetches from later scroll events until onPageLoaded
                        // clears the flag.
                        isLoading = true
                    }
                }
            }
        })
        // The first search runs only when the host activity already holds a non-empty query;
        // otherwise the list waits for a ShopSearchEvent.
        if (activity is SearchShopActivity) {
            val selectedShopListAdapter = activity as SearchShopActivity
            val query = selectedShopListAdapter.keyword
            if (query != null && query.length > 0) {
                searchKeyword = query
                val slug = PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", "")
                searchRequest = StoreListRequest(slug, "am-thuc", searchKeyword, page.toString())
                // A waiting dialog is posted before the first request runs.
                EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
                searchRequest?.runOnPool()

            }
        }
        (binding.swipeRefresh as SwipeRefreshLayout).setColorSchemeColors(requireContext().getColor(vn.syrimex.welrerix.app.R.color.colorD2232A))
        (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
        (binding.swipeRefresh as SwipeRefreshLayout).setOnRefreshListener(AppServiceDispatcher(this, 10))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryChanged(event: ShopSearchEvent) {
        // The previous request is flagged done and its rows are cleared before paging restarts for
        // the new keyword.
        searchRequest?.done = true
        data.clearItems()
        adapter.notifyDataSetChanged()
        searchKeyword = event.keyword
        // A blank keyword still triggers a request. The no-result panel is only hidden when the
        // keyword is not blank.
        if (PhoneUtils.isNotBlank(searchKeyword)) {
            binding.noResultSearch.root.visibility = View.GONE
            (binding.view as RecyclerView).visibility = View.VISIBLE
        }
        page = 1
        totalPages = 0
        isLoading = true
        cursor = ""
        val slug = PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", "")
        searchRequest = StoreListRequest(slug, "am-thuc", searchKeyword, page.toString())
        EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
        searchRequest?.runOnPool()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageLoaded(event: CategoryPayload) {
        // Payloads for other categories are ignored.
        if ("am-thuc" == event.category) {
            // After a swipe refresh, existing rows are dropped so the reloaded page replaces them
            // instead of being appended.
            if ((binding.swipeRefresh as SwipeRefreshLayout).isRefreshing) {
                (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
                data.clearItems()
            }
            isLoading = false
            totalPages = event.pageModel.totalPages ?: 0
            // Removes the placeholder row. On the first page cursor is still empty.
            data.removeByKey(cursor)
            // A count row is added ahead of each page's items.
            data.add(CountResultMessage(event.pageModel.totalResult ?: 0))
            data.addAll(event.getMap().values)
            adapter.notifyDataSetChanged()
            var numOfItems = data.size
            // A size of 1 or less means only the count row is present. For example, totalResult 0
            // with an empty map gives size 1, so the empty panel shows the keyword.
            if (numOfItems <= 1) {
                ViewUtils.hide(binding.view as RecyclerView)
                ViewUtils.show(binding.noResultSearch.root)
                binding.noResultSearch.queryValue.text = requireContext().getString(vn.syrimex.welrerix.app.R.string.query_value, searchKeyword)
            } else {
                ViewUtils.show(binding.view as RecyclerView)
                ViewUtils.hide(binding.noResultSearch.root)
            }
            // Publishes the category label with the total result count, using 0 when the count is
            // null.
            EventBusHelper.getInstance()?.post(IndustryItem(resources.getString(vn.syrimex.welrerix.app.R.string.amThuc), if (event.pageModel.totalResult == null) 0 else event.pageModel.totalResult!!))
        }
    }

    /**
     * A RefreshEvent only stops the swipe spinner and leaves the rows unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadFailed(event: RefreshEvent) {
        (binding.swipeRefresh as SwipeRefreshLayout).setRefreshing(false)
    }

    companion object {
        /**
         * Serves as the starting totalPages, and page starts one above it.
         */
        const val INITIAL_FLAG = 0
    }
}
