/*
 * Shows paged search results for the "vui-choi-giai-tri" category in a two-column grid and keeps
 * them in step with the search keyword. Each query is a StoreListRequest built from the center
 * slug in PrefsStore, the category, the keyword and the page number as a string, and it is run on
 * a pool. Results come back as CategoryPayload events and are appended to the RefreshableItemStore
 * behind FashionItemAdapter. The scroll listener, the swipe-refresh listener and the event
 * handlers share page, totalPages, canLoadMore and requestId, and every new search or refresh
 * resets them to page 1 before sending.
 */
package app.shop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.RefreshableItemStore
import app.base.ShopItem
import app.core.EventBusHelper
import app.core.PrefsStore
import app.message.CountResultMessage
import paging.PageRequest
import app.events.RefreshEvent
import app.util.InstallationsComponents
import app.util2.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.shop.SearchShopActivity
import vn.syrimex.welrerix.app.R

class EntertainmentSearchFragment : BaseFragment() {
    private lateinit var binding: ShopListBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FashionItemAdapter
    private lateinit var data: RefreshableItemStore
    /**
     * Page count from the last handled payload. It stays 0 until one arrives, and while it is 0
     * the scroll listener's page >= totalPages check blocks any further page load.
     */
    @JvmField var totalPages = 0
    private var request: StoreListRequest? = null
    @JvmField var page = 1
    /**
     * True while a request is outstanding and false once its payload has been handled. The scroll
     * listener only loads another page while it is false, so scrolling starts at most one page
     * request per payload.
     */
    private var canLoadMore = true
    /**
     * Item id of the PageRequest placeholder appended while the next page loads. The payload
     * handler removes the item by this key, and the field is empty when no placeholder has been
     * added.
     */
    private var requestId = ""
    /**
     * Search text sent with every request, including scroll-driven page loads. It is also shown in
     * the no-result message.
     */
    @JvmField var keyword = ""
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ShopListBinding.inflate(layoutInflater, container)
        recyclerView = binding.view as RecyclerView
        // This plain grid is replaced in onViewCreated by one that has a span lookup.
        recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 2))


        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.getInstance().register(this)
    }

    override fun onStop() {
        EventBusHelper.getInstance().unregister(this)
        super.onStop()
    }
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        data = RefreshableItemStore()
        adapter = FashionItemAdapter(data)
        recyclerView.setAdapter(adapter)
        // Rows whose view type equals adapter.fashionType span both columns. Every other row takes
        // one column, so two such rows sit side by side.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType: Int = adapter.getItemViewType(position)
                return if (viewType == adapter.fashionType) 2 else 1
            }
        })
        (binding.view as RecyclerView).setLayoutManager(gridLayoutManager)

        // The fields are reset here because they belong to the fragment instance and can still
        // hold values from an earlier view.
        this.page = 1
        this.totalPages = 0
        this.canLoadMore = true
        this.requestId = ""
        (binding.view as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager?
                if (recyclerView.getLayoutManager() as LinearLayoutManager? != null) {
                    layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
                } else {
                    return
                }
                // Loading stops while a page is still pending or once the last known page is
                // reached. For example, page 3 with totalPages 3 returns here, and so does any
                // scroll before the first payload, because totalPages is still 0.
                if (canLoadMore || page >= totalPages) {
                    return
                }
                // Example: with 20 items and the last visible item at position 13, 20 <= 20 starts
                // a load; at position 12, 20 <= 19 does not.
                val lastPosition = layoutManager!!.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // Request the next page once the end of the list is within 7 items
                if (itemCount <= lastPosition + 7) {
                    // A PageRequest placeholder is appended as the last row while the page loads.
                    // Its id is kept so the payload handler can take it out again.
                    val loadRequest =
                        PageRequest() as ShopItem
                    this@EntertainmentSearchFragment.requestId = loadRequest.itemId
                    data.add(loadRequest)
                    (binding.view as RecyclerView).post(
                        object : Runnable {
                            // The notification is posted to run after the current scroll pass,
                            // because RecyclerView does not accept adapter change notifications
                            // while it is scrolling or computing layout.
                            override fun run() {
                                adapter.notifyDataSetChanged()
                            }
                        })
                    // page is advanced before the request is built, so the request asks for the
                    // following page.
                    page = page + 1
                    request = StoreListRequest(
                        PrefsStore.getInstance(requireContext())
                            .getStringOrDefault("SLUG_CENTER", ""),
                        "vui-choi-giai-tri",
                        keyword,
                        page.toString() + ""
                    )

                    request!!.runOnPool()
                    // This holds off further scroll loads until the payload for this page has been
                    // handled.
                    canLoadMore = true
                }

            }
        })

        // The first query comes from the hosting search activity. With no keyword, nothing is
        // requested until a ShopSearchEvent arrives.
        if ((activity is SearchShopActivity)){
            val keyword = (activity as SearchShopActivity).keyword
            if (keyword != null && keyword.isNotEmpty()){
                this.keyword = keyword
                request = StoreListRequest(
                    PrefsStore.getInstance(requireContext())
                        .getStringOrDefault("SLUG_CENTER", ""),
                    "vui-choi-giai-tri",
                    this.keyword,
                    page.toString() + ""
                )

                // The waiting dialog is requested through the event bus only for the initial query
                // and for search changes. This first request starts in onViewCreated, before
                // onStart registers the fragment for events.
                InstallationsComponents.postWaitingDialog(EventBusHelper.getInstance())
                request!!.runOnPool()
            }
        }


        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
        binding.swipeRefresh.isRefreshing = false
        // Pull-to-refresh leaves the current items on screen until the page-1 payload arrives. The
        // payload handler then sees isRefreshing still true and clears the list. Calling
        // swapAdapter with the same adapter and true recycles the views currently shown.
        binding.swipeRefresh.setOnRefreshListener {
            (binding.view as RecyclerView).swapAdapter(
                adapter,
                true
            )
            // Sets done on the previous request before the reference is replaced by the page-1
            // request.
            request?.done = ( true )
            page = 1
            totalPages = 0
            canLoadMore = true
            requestId = ""
            request = StoreListRequest(
                PrefsStore.getInstance(requireContext())
                    .getStringOrDefault("SLUG_CENTER", ""),
                "vui-choi-giai-tri",
                keyword,
                page.toString() + ""
            )
            request!!.runOnPool()
        }
    }

    /**
     * A new search text empties the list at once, resets paging and requests page 1. A null
     * keyword becomes empty. A blank keyword still sends a request, but it leaves the visibility
     * of the list and the no-result view as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(searchChangedEvent: ShopSearchEvent) {
        request?.done = ( true )
        data.clearItems()
        adapter.notifyDataSetChanged()
        this.keyword = searchChangedEvent.keyword ?: ""
        if (keyword.isNotBlank()){
            binding.noResultSearch.root.visibility = View.GONE
            (binding.view as RecyclerView).visibility = View.VISIBLE

        }
        this.page = 1
        this.totalPages = 0
        this.canLoadMore = true
        this.requestId = ""
        request = StoreListRequest(
            PrefsStore.getInstance(requireContext())
                .getStringOrDefault("SLUG_CENTER", ""),
            "vui-choi-giai-tri",
            keyword,
            page.toString() + ""
        )

        InstallationsComponents.postWaitingDialog(EventBusHelper.getInstance())
        request!!.runOnPool()
    }

    /**
     * Only payloads for this category are handled. The placeholder is removed, then a
     * CountResultMessage with the total is appended, then the page's items in the map's value
     * order. The no-result view with the keyword appears when the store ends up holding one item,
     * as after a first page with no results. Each handled payload also posts an IndustryItem with
     * the category label and total count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(vuiChoiPayload: CategoryPayload) {
        if ("vui-choi-giai-tri" != vuiChoiPayload.category) {
            return
        }
        val isPullRefresh = binding.swipeRefresh.isRefreshing
        if (isPullRefresh) {
            binding.swipeRefresh.isRefreshing = false
            data.clearItems()

        }
        // Reopens scroll loading now that this page has arrived.
        canLoadMore = false
        // A null page count becomes 0, which stops further scroll loads.
        totalPages = vuiChoiPayload.pageModel.totalPages ?: 0
        data.removeByKey(requestId)
        data.add(CountResultMessage(vuiChoiPayload.pageModel.totalResult ?: 0))
        data.addAll(vuiChoiPayload.map.values)
        adapter.notifyDataSetChanged()
        if (data.size <= 1){
            ViewUtils.hide(binding.view as RecyclerView)
            ViewUtils.show(binding.noResultSearch.root)
            binding.noResultSearch.queryValue.text = requireContext().getString(R.string.query_value, keyword)

        }else{
            ViewUtils.show(binding.view as RecyclerView)
            ViewUtils.hide(binding.noResultSearch.root)
        }
        EventBusHelper.getInstance().post(
            IndustryItem(
                resources.getString(R.string.vuiChoi),
                vuiChoiPayload.pageModel.totalResult ?: 0
            )
        )
    }

    /**
     * This event only stops the refresh spinner and leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: RefreshEvent) {
        binding.swipeRefresh.isRefreshing = false
    }

}
