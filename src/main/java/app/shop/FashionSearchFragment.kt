/*
 * Lists paged "thoi-trang" search results in a two-column grid and reloads them whenever the
 * search keyword changes. Queries are StoreListRequest objects made from the center slug in
 * PrefsStore, the category, the keyword and the page number as a string, and they are run on a
 * pool. Their results arrive as CategoryPayload events and are appended to the
 * RefreshableItemStore that FashionItemAdapter displays. The paging fields are shared by the
 * scroll listener, the swipe-refresh listener and the event handlers, and they are reset to page 1
 * before each new search or refresh sends its first request.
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

class FashionSearchFragment : BaseFragment() {
    private lateinit var binding: ShopListBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: FashionItemAdapter
    private lateinit var data: RefreshableItemStore
    /**
     * Page count from the last handled payload. While it is still 0, the scroll listener's page >=
     * totalPages check blocks loading more.
     */
    @JvmField var totalPages = 0
    private var request: StoreListRequest? = null
    @JvmField var page = 1
    /**
     * True while a request is pending and false after its payload is handled. The scroll listener
     * loads a further page only while it is false.
     */
    private var canLoadMore = true
    /**
     * Id of the loading placeholder row, which the payload handler removes by this key. It is
     * empty when no placeholder exists.
     */
    private var requestId = ""
    /**
     * Keyword sent with each request, including page loads, and shown in the no-result message.
     */
    @JvmField var keyword = ""
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ShopListBinding.inflate(layoutInflater, container)
        recyclerView = binding.view as RecyclerView
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // The lookup reads adapter only when layout runs, which happens after onViewCreated has
        // assigned it. Rows of adapter.fashionType take both columns, and all other rows take one.
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType: Int = adapter.getItemViewType(position)
                return if (viewType == adapter.fashionType) 2 else 1
            }
        })
        (binding.view as RecyclerView).setLayoutManager(gridLayoutManager)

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
        recyclerView.adapter = adapter

        // These fields live on the fragment instance, so they can hold values from an earlier view
        // and are reset here.
        this.page = 1
        this.totalPages = 0
        this.canLoadMore = true
        this.requestId = ""
        (binding.view as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager: LinearLayoutManager?
                if (recyclerView.getLayoutManager() as LinearLayoutManager? != null) {
                    layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager?
                } else {
                    return
                }
                // Returns while a page is pending or the last page is reached; for example, page 2
                // with totalPages 2 returns. It also returns before any payload, since totalPages
                // is 0 then.
                if (canLoadMore || page >= totalPages) {
                    return
                }
                // Example: 30 items with the last visible at position 23 gives 30 <= 30 and loads;
                // at position 22, 30 <= 29 does not.
                val lastPosition = layoutManager!!.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // Request the next page once the end of the list is within 7 items
                if (itemCount <= lastPosition + 7) {
                    // The placeholder row shows loading at the end of the list, and its id lets
                    // the payload handler remove it.
                    val loadRequest =
                        PageRequest() as ShopItem
                    this@FashionSearchFragment.requestId = loadRequest.itemId
                    data.add(loadRequest)
                    (binding.view as RecyclerView).post(
                        object : Runnable {
                            // Posted so the adapter is notified after the scroll pass, since
                            // RecyclerView does not accept change notifications while it is
                            // scrolling or in layout.
                            override fun run() {
                                adapter.notifyDataSetChanged()
                            }
                        })
                    // The page number is increased first, so this request fetches the next page.
                    page = page + 1
                    request = StoreListRequest(
                        PrefsStore.getInstance(requireContext())
                            .getStringOrDefault("SLUG_CENTER", ""),
                        "thoi-trang",
                        keyword, page.toString() + ""
                    )

                    request!!.runOnPool()
                    // This blocks further page loads until the payload for this page has been
                    // handled.
                    canLoadMore = true
                }
            }
        })
        // The initial query uses the hosting search activity's keyword. Without one, nothing is
        // requested until a ShopSearchEvent arrives. This request starts before onStart registers
        // the fragment for events.
        if ((activity is SearchShopActivity)){
            val keyword = (activity as SearchShopActivity).keyword
            if (keyword != null && keyword.isNotEmpty()){
                this.keyword = keyword
                request = StoreListRequest(
                    PrefsStore.getInstance(requireContext())
                        .getStringOrDefault("SLUG_CENTER", ""),
                    "thoi-trang",
                    this.keyword, page.toString() + ""
                )

                InstallationsComponents.postWaitingDialog(EventBusHelper.getInstance())
                request!!.runOnPool()
            }
        }


        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
        binding.swipeRefresh.isRefreshing = false
        // The old items stay visible until the page-1 payload arrives, and the payload handler
        // clears them because isRefreshing is still true. Swapping in the same adapter with true
        // recycles the views on screen.
        binding.swipeRefresh.setOnRefreshListener {
            (binding.view as RecyclerView).swapAdapter(
                adapter,
                true
            )
            // Sets done on the old request before the reference is replaced by the page-1 request.
            request?.done = ( true )
            this.page = 1
            this.totalPages = 0
            this.canLoadMore = true
            this.requestId = ""
            request = StoreListRequest(
                PrefsStore.getInstance(requireContext())
                    .getStringOrDefault("SLUG_CENTER", ""),
                "thoi-trang",
                keyword, page.toString() + ""
            )
            request!!.runOnPool()
        }
    }

    /**
     * Empties the list immediately, resets paging and requests page 1 for the new keyword, with
     * null treated as empty. For a blank keyword, the list and no-result view keep their
     * visibility, but a request is still sent.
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
            "thoi-trang",
            keyword, page.toString() + ""
        )

        InstallationsComponents.postWaitingDialog(EventBusHelper.getInstance())
        request!!.runOnPool()
    }

    /**
     * Ignores payloads for other categories. The placeholder is removed, a CountResultMessage with
     * the total is appended, and then the page's items follow. The no-result view appears when the
     * store ends up holding one item, as when a first page returns nothing. Each handled payload
     * posts an IndustryItem with the category label and total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(thoiTrangPayload: CategoryPayload) {
        if ("thoi-trang" != thoiTrangPayload.category) {
            return
        }
        val isPullRefresh = binding.swipeRefresh.isRefreshing
        if (isPullRefresh) {
            binding.swipeRefresh.isRefreshing = false
            data.clearItems()

        }
        // Allows scroll loading again now that this page has been handled.
        canLoadMore = false
        // A missing page count becomes 0 and stops further page loads.
        totalPages = thoiTrangPayload.pageModel.totalPages ?: 0
        data.removeByKey(requestId)
        data.add(CountResultMessage(thoiTrangPayload.pageModel.totalResult ?: 0))
        data.addAll(thoiTrangPayload.map.values)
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
                resources.getString(R.string.thoiTrang),
                thoiTrangPayload.pageModel.totalResult ?: 0
            )
        )
    }

    /**
     * Only stops the refresh spinner; the list is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: RefreshEvent) {
        binding.swipeRefresh.isRefreshing = false
    }

}
