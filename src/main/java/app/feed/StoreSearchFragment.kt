/*
 * Shows store results for a search query in a two-column grid that supports pull-to-refresh. Each
 * search is a GlobalSearchRequest of type "store" run on a pool, and its results come back over
 * the event bus as a CategoryLoadedEvent. These are received only between onStart and onStop. A
 * new query arrives as an EventQuerySearchHome, which retires the previous request and restarts
 * paging at page 1. Unlike the promotion screen, the center slug is read from PrefsStore again for
 * every request.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.base.RefreshableItemStore
import app.core.EventBusHelper
import app.core.PrefsStore
import app.events.RefreshEvent
import app.search.EventQuerySearchHome
import app.search.GlobalSearchRequest
import app.shop.CategoryLoadedEvent
import app.shop.FashionItemAdapter
import app.util.InstallationsComponents
import app.util.text.PhoneUtils
import app.util2.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.searchall.SearchHomeActivity
import vn.syrimex.welrerix.app.R

class StoreSearchFragment : BaseFragment() {
  lateinit var binding: FeedSearchBinding
  /**
   * Latest request, kept so that a newer query can mark it done before another one starts.
   */
  @JvmField var searchRequest: GlobalSearchRequest? = null
  lateinit var adapter: FashionItemAdapter
  lateinit var data: RefreshableItemStore

  //pagination
  @JvmField var totalCount = 0
  /**
   * Page to request next. It is reset to 1 on creation, on refresh and on each new query.
   */
  @JvmField var pageIndex = 1
  @JvmField var firstLoad = true

  @JvmField var searchKeyword = ""
  @JvmField var queryText = ""

  companion object {
    const val EMPTY_FLAG = 0
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The views are bound by hand. A missing noResultSearch or recyclerView throws at once with
    // the resource name, instead of failing later.
    val view = layoutInflater.inflate(R.layout.fragment_store_search, null, false)
    val noResultSearch = view.findViewById<View>(R.id.noResultSearch)
    val noResultBinding = if (noResultSearch != null) {
      NoResultSearchBinding.bind(noResultSearch)
    } else {
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.noResultSearch)))
    }
    val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)
    if (recycler == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerView)))
    binding = FeedSearchBinding(view as SwipeRefreshLayout, noResultBinding, recycler, view)
    // Two columns, with StoreSpanSizeLookup (given this fragment) deciding how many columns each
    // position spans.
    recycler.layoutManager = GridLayoutManager(context, 2).apply {
      spanSizeLookup = StoreSpanSizeLookup(this@StoreSearchFragment)
    }
    data = RefreshableItemStore()
    pageIndex = 1
    totalCount = 0
    adapter = FashionItemAdapter(data)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(StoreScrollListener(this))
    // When opened from SearchHomeActivity with a keyword already entered, page 1 is requested at
    // once, after the waiting dialog is posted.
    if (activity is SearchHomeActivity) {
      if ((activity as SearchHomeActivity).keyword.isNotEmpty()) {
        queryText = (activity as SearchHomeActivity).keyword
        searchRequest =
          GlobalSearchRequest(PrefsStore.getInstance(context)?.getStringOrDefault("SLUG_CENTER", ""), queryText, "store", pageIndex)
        EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
        searchRequest?.runOnPool()
      }
    }
    binding.swipeRefresh.isRefreshing = false
    binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
    // A refresh restarts at page 1 and keeps the old items visible. They are cleared in the
    // CategoryLoadedEvent handler only while the spinner is still showing.
    binding.swipeRefresh.setOnRefreshListener {
      pageIndex = 1
      searchRequest =
        GlobalSearchRequest(PrefsStore.getInstance(context)?.getStringOrDefault("SLUG_CENTER", ""), queryText, "store", pageIndex)
      searchRequest?.runOnPool()
    }

    return view
  }

  override fun onStart() {
    super.onStart()
    // Registering here and unregistering in onStop means results posted while the fragment is
    // stopped are not delivered to it.
    EventBusHelper.getInstance()?.register(this)
  }

  override fun onStop() {
    EventBusHelper.getInstance()?.unregister(this)
    super.onStop()
  }

  /**
   * For a new query, the old request is flagged done and the grid is emptied at once. A blank
   * query hides both the grid and the no-result view and sends no request. Otherwise paging,
   * firstLoad and searchKeyword are reset before page 1 is requested.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: EventQuerySearchHome) {
    if (searchRequest != null) {
      searchRequest?.done = true
    }
    data.clearItems()
    adapter.notifyDataSetChanged()
    queryText = event.query
    if (PhoneUtils.isBlank(queryText)) {
      binding.recyclerView.visibility = View.GONE
      binding.noResultSearch.root.visibility = View.GONE
      return
    }
    pageIndex = 1
    totalCount = 0
    firstLoad = true
    searchKeyword = ""
    searchRequest =
      GlobalSearchRequest(PrefsStore.getInstance(context)?.getStringOrDefault("SLUG_CENTER", ""), queryText, "store", pageIndex)
    EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
    searchRequest?.runOnPool()
  }

  /**
   * Merges one page of store results. Clearing happens first when this response answers a refresh,
   * so the refreshed page replaces the old items instead of being appended to them.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: CategoryLoadedEvent) {
    if (binding.swipeRefresh.isRefreshing) {
      binding.swipeRefresh.isRefreshing = false
      data.clearItems()
    }
    firstLoad = false
    // If totalPages is null, totalCount becomes 0.
    totalCount = event.pageModel.totalPages ?: 0
    data.removeByKey(searchKeyword)
    data.addAll(event.map.values)
    adapter.notifyDataSetChanged()
    // The adapter is notified before the views are toggled. The no-result view, showing the query
    // text, replaces the grid when nothing is left after the merge.
    if (data.getSize() <= 0) {
      ViewUtils.hide(binding.recyclerView)
      ViewUtils.show(binding.noResultSearch.root)
      binding.noResultSearch.txtQueryText.text = getString(R.string.query_value, queryText)
    } else {
      ViewUtils.show(binding.recyclerView)
      ViewUtils.hide(binding.noResultSearch.root)
    }
  }

  /**
   * Only stops the spinner; the items and paging state are left unchanged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: RefreshEvent) {
    binding.swipeRefresh.isRefreshing = false
  }
}
