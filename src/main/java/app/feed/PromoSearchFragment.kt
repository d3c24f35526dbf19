/*
 * Shows promotion search results in a pull-to-refresh list. onCreateView builds the list model and
 * adapter, then starts a first "promotion" search from page 1 when the hosting search activity
 * already holds a keyword. Results come back over the event bus as PageModelHolder events, which
 * add items to the list and switch between the list and the no-result header. A new query event
 * flags the running request as done, clears the list and starts a fresh search. Bus handlers run
 * only while the fragment is registered, between onStart and onStop.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.binding.RefreshListHolder
import app.contact.PageModelHolder
import app.core.EventBusHelper
import app.core.PrefsStore
import app.location.NoResultBinding
import app.preferential.ui.PreferentialAdapter
import app.preferential.ui.PreferentialItemList
import app.events.RefreshEvent
import app.search.EventQuerySearchHome
import app.search.GlobalSearchRequest
import app.support.BusSupport
import app.util.text.PhoneUtils
import app.util2.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import welrerix.retail.myvincom.searchall.SearchHomeActivity
import vn.syrimex.welrerix.app.R

class PromoSearchFragment : BaseFragment() {
  lateinit var binding: RefreshListHolder
  private lateinit var data: PreferentialItemList
  private lateinit var adapter: PreferentialAdapter
  /**
   * Latest request, kept so that a later query can flag it as done before it is replaced.
   */
  private var searchRequest: GlobalSearchRequest? = null
  /**
   * toString() turns a null lookup into the text "null", so this field is never null.
   */
  private var slugCenter: String = ""

  //pagination
  private var pageIndex = 1
  private var totalCount = 0
  private var firstLoad = true

  /**
   * Reset to "" on each new query and passed to setSearchKey with every page of results.
   */
  private var searchKeyword = ""
  private var queryText = ""

  companion object {
    const val EMPTY_FLAG = 0
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The root must be a SwipeRefreshLayout because it is cast below; otherwise this throws
    // ClassCastException.
    val view = layoutInflater.inflate(R.layout.fragment_promo_search, null, false)
    val noResultSearch = view.findViewById<View>(R.id.noResultSearch)
    // A layout without this view fails at once with a NullPointerException that names the missing
    // resource.
    val noResultBinding = if (noResultSearch != null) {
      NoResultBinding.bind(noResultSearch)
    } else {
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.noResultSearch)))
    }
    val recycler = view.findViewById<RecyclerView>(R.id.recyclerView)
    if (recycler == null) throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerView)))
    binding = RefreshListHolder(
      view as SwipeRefreshLayout,
      noResultBinding, recycler, view, 0
    )
    slugCenter = PrefsStore.getInstance(requireContext())?.getString("SLUG_CENTER", "").toString()
    data = PreferentialItemList()
    // Pagination is reset on each view creation, so a recreated view starts again at page 1.
    pageIndex = 1
    totalCount = 0
    adapter = PreferentialAdapter(data, 300)
    binding.list.adapter = adapter
    binding.list.addOnScrollListener(PromotionScrollListener(this))
    // With no host keyword, nothing loads until an EventQuerySearchHome arrives.
    if (activity is SearchHomeActivity) {
      if ((activity as SearchHomeActivity).keyword.isNotEmpty()) {
        queryText = (activity as SearchHomeActivity).keyword
        searchRequest = GlobalSearchRequest(slugCenter, queryText, "promotion", pageIndex)
        // The bus is prepared before the request starts.
        EventBusHelper.getInstance()?.let { BusSupport.prepare(it) }
        searchRequest?.runOnPool()
      }
    }
    binding.pullRefresh.isRefreshing = false
    binding.pullRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
    // The listener is empty, so a pull only shows the spinner. The next result page then replaces
    // the list, or a RefreshEvent stops the spinner.
    binding.pullRefresh.setOnRefreshListener {
    }

    return view
  }

  override fun onStart() {
    super.onStart()
    EventBusHelper.getInstance()?.register(this)
  }

  override fun onStop() {
    EventBusHelper.getInstance()?.unregister(this)
    super.onStop()
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: PageModelHolder) {
    firstLoad = false
    // A missing total count is stored as 0.
    totalCount = event.pageModel.totalCount ?: 0
    // A page that arrives during a pull replaces the current items instead of being appended.
    if (binding.pullRefresh.isRefreshing) {
      binding.pullRefresh.isRefreshing = false
      data.clear()
    }
    data.setSearchKey(searchKeyword)
    data.addItems(event.map)
    // For example, a first page with zero items hides the list and shows the header, with
    // queryText formatted into its message.
    if (data.count() > 0) {
      ViewUtils.show(binding.list)
      ViewUtils.hide(binding.header.root)
    } else {
      binding.header.message.text = getString(R.string.query_value, queryText)
      ViewUtils.show(binding.header.root)
      ViewUtils.hide(binding.list)
    }
    adapter.notifyDataSetChanged()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: EventQuerySearchHome) {
    if (searchRequest != null) {
      searchRequest?.done = true
    }
    // Old results are cleared at once, so they never show under the new query.
    data.clear()
    adapter.notifyDataSetChanged()
    queryText = event.query
    // A blank query hides both the list and the header and starts no request. The pagination
    // fields keep their old values.
    if (PhoneUtils.isBlank(queryText)) {
      binding.list.visibility = View.GONE
      binding.header.root.visibility = View.GONE
      return
    }
    pageIndex = 1
    totalCount = 0
    firstLoad = true
    searchKeyword = ""
    searchRequest = GlobalSearchRequest(slugCenter, queryText, "promotion", pageIndex)
    EventBusHelper.getInstance()?.let { BusSupport.prepare(it) }
    searchRequest?.runOnPool()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun on(event: RefreshEvent) {
    // Only stops the spinner; the list is left as it is.
    binding.pullRefresh.isRefreshing = false
  }
}
