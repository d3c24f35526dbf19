/*
 * Shows promotion results for a search query in a pull-to-refresh list. Each search is a
 * GlobalSearchRequest of type "promotion" run on a pool, and its results come back over the event
 * bus as a PageModelHolder. That event only reaches this fragment between onStart and onStop,
 * while it is registered. A new query arrives as an EventQuerySearchHome, which retires the
 * previous request and restarts paging at page 1. The public paging fields are the state that the
 * scroll listener, which is given this fragment, can read.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.contact.PageModelHolder
import app.core.EventBusHelper
import app.core.PrefsStore
import app.preferential.ui.PreferentialAdapter
import app.preferential.ui.PreferentialItemList
import app.events.RefreshEvent
import app.search.EventQuerySearchHome
import app.search.GlobalSearchRequest
import app.util.InstallationsComponents
import app.util.text.PhoneUtils
import app.util2.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.searchall.SearchHomeActivity
import vn.syrimex.welrerix.app.R

class PromoSearchFragment : BaseFragment() {
  lateinit var binding: FeedSearchBinding
  lateinit var data: PreferentialItemList
  lateinit var adapter: PreferentialAdapter
  /**
   * Latest request, kept so that a newer query can mark it done before another one starts.
   */
  @JvmField var searchRequest: GlobalSearchRequest? = null
  @JvmField var slugCenter: String = ""

  //pagination
  @JvmField var pageIndex = 1
  /**
   * Page count from the last response. It is 0 until one arrives, or when the response carries no
   * totalPages.
   */
  @JvmField var totalCount = 0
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
    // the resource name, instead of failing later on first use.
    val view = layoutInflater.inflate(R.layout.fragment_promo_search, null, false)
    val noResultSearch = view.findViewById<View>(R.id.noResultSearch)
    val noResultBinding = if (noResultSearch != null) {
      NoResultSearchBinding.bind(noResultSearch)
    } else {
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.noResultSearch)))
    }
    val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)
    if (recycler == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerView)))
    binding = FeedSearchBinding(
      view as SwipeRefreshLayout,
      noResultBinding, recycler, view
    )
    // The center slug is read once here and reused by every request this view makes, including
    // refreshes and new queries.
    slugCenter = PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", "").toString()
    data = PreferentialItemList()
    pageIndex = 1
    totalCount = 0
    adapter = PreferentialAdapter(data, 300)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addOnScrollListener(PromotionScrollListener(this))
    // When opened from SearchHomeActivity with a keyword already entered, page 1 is requested at
    // once, and the waiting dialog is posted before the request starts.
    if (activity is SearchHomeActivity) {
      if ((activity as SearchHomeActivity).keyword.isNotEmpty()) {
        queryText = (activity as SearchHomeActivity).keyword
        searchRequest = GlobalSearchRequest(slugCenter, queryText, "promotion", pageIndex)
        EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
        searchRequest?.runOnPool()
      }
    }
    binding.swipeRefresh.isRefreshing = false
    binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
    // A refresh restarts at page 1 but keeps the current items on screen. They are cleared only
    // when the response arrives while the spinner is still showing.
    binding.swipeRefresh.setOnRefreshListener {
      pageIndex = 1
      searchRequest = GlobalSearchRequest(slugCenter, queryText, "promotion", pageIndex)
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
   * Applies one page of results. For example, if totalPages is null, totalCount becomes 0. The
   * empty-state text is filled in only when the merged list ends up with no items.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: PageModelHolder) {
    firstLoad = false
    totalCount = event.pageModel.totalPages ?: 0
    if (binding.swipeRefresh.isRefreshing) {
      binding.swipeRefresh.isRefreshing = false
      data.clearItems()
    }
    // Items stored under searchKeyword are removed before the new values are appended.
    data.removeByKey(searchKeyword)
    data.addAll(event.items.values)
    if (data.getSize() > 0) {
      ViewUtils.show(binding.recyclerView)
      ViewUtils.hide(binding.noResultSearch.root)
    } else {
      binding.noResultSearch.txtQueryText.text = getString(R.string.query_value, queryText)
      ViewUtils.show(binding.noResultSearch.root)
      ViewUtils.hide(binding.recyclerView)
    }
    adapter.notifyDataSetChanged()
  }

  /**
   * For a new query, the old request is flagged done and the list is emptied at once. A blank
   * query hides both the list and the no-result view and starts nothing. Otherwise all paging
   * state is reset and page 1 is requested.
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
    searchRequest = GlobalSearchRequest(slugCenter, queryText, "promotion", pageIndex)
    EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
    searchRequest?.runOnPool()
  }

  /**
   * Only stops the spinner; items and paging state stay as they are.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: RefreshEvent) {
    binding.swipeRefresh.isRefreshing = false
  }
}
