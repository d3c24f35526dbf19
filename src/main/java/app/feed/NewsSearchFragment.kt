/*
 * Shows news search results for a keyword in a pull-to-refresh list. A GlobalSearchRequest is
 * started with runOnPool, and its reply arrives on the main thread as a NewsSection event through
 * the event bus. onNewsEvent merges the reply into the RefreshableItemStore that NewsAdapter
 * reads, then shows either the list or the no-result view. An EventQuerySearchHome event marks the
 * old loader done, clears the store and starts again at page 1. The paging fields are shared with
 * NewsScrollListener, which receives this fragment.
 */
package app.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.RefreshableItemStore
import app.contentlinks.NewsAdapter
import app.contentlinks.NewsSection
import app.core.EventBusHelper
import app.core.PrefsStore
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

class NewsSearchFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0

    }


    /**
     * Set in onCreateView; the event handlers read it, so they fail if an event arrives before the
     * view is created.
     */
    lateinit var binding: FeedSearchBinding
    /**
     * The request in flight, replaced on every new search or refresh.
     */
    var newsLoader: GlobalSearchRequest? = null
    lateinit var adapter: NewsAdapter
    lateinit var data: RefreshableItemStore
    @JvmField var totalPage: Int = 0
    @JvmField var slug = ""
    @JvmField var page = 1
    @JvmField var needsReload = true
    @JvmField var pagingToken = ""
    @JvmField var keyword = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent; the root must be a SwipeRefreshLayout, or the cast below throws
        // ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_news_search, null, false)
        // A missing ID fails here with the resource name in the message, not later as a null view.
        val noResultView = ViewBindings.findChildViewById<View>(view, R.id.noResultSearch)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.noResultSearch))
        val noResultBinding = NoResultSearchBinding.bind(noResultView)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        val layout = view as SwipeRefreshLayout
        // The same layout is passed twice, as the binding root and as swipeRefresh.
        binding = FeedSearchBinding(layout, noResultBinding, recyclerView, layout)
        data = RefreshableItemStore().apply {}
        page = 1
        totalPage = 0
        // If getInstance returns null, the template gives the text "null", not an empty slug.
        slug = "${PrefsStore.getInstance(requireContext())?.getStringOrDefault("SLUG_CENTER", "")}"
        // The adapter reads the same store that onNewsEvent fills, so notifyDataSetChanged is
        // enough to redraw.
        adapter = NewsAdapter(data, 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(NewsScrollListener(this))
        // The search starts at once only under SearchHomeActivity with a non-empty keyword.
        // Otherwise the list stays empty until an EventQuerySearchHome arrives.
        if (activity is SearchHomeActivity) {
            if ((activity as SearchHomeActivity).keyword.isNotEmpty()) {
                keyword =   (activity as SearchHomeActivity).keyword
                newsLoader = GlobalSearchRequest(slug, keyword, "news", page)
                // Registered before the load: the reply may come before onStart.
                EventBusHelper.getInstance()?.register(this)
                EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
                newsLoader?.runOnPool()
            }
        }
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A))
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads the first page for the current keyword
            page = 1
            // The old items are not cleared here. onNewsEvent clears the store when it finds the
            // spinner still refreshing.
            newsLoader = GlobalSearchRequest(slug, keyword, "news", page)
            newsLoader?.runOnPool()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Together with the unregister in onStop, this means events posted while the fragment is
        // stopped are not delivered to it.
        EventBusHelper.getInstance()?.register(this)
    }

    override fun onStop() {
        EventBusHelper.getInstance()?.unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onNewsEvent(eventNews: NewsSection) {
        needsReload = false
        val sections = eventNews.sections
        val meta = eventNews.header
        // A missing totalPages becomes 0 and a missing currentPage becomes 1.
        totalPage = meta.totalPages ?: 0
        page = meta.currentPage ?: 1
        // Only a pending pull-to-refresh replaces the list; any other reply is appended to what is
        // there.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
            data.clearItems()
        }
        // Drops the item stored under pagingToken before the new sections are added; after a new
        // query the token is "".
        data.removeByKey(pagingToken)
        data.addAll(sections.values)
        // Example: a query whose reply has no sections leaves the store at size 0, so the
        // no-result view shows with the keyword.
        if (data.getSize() > 0) {
            ViewUtils.hide(binding.noResultSearch.root)
            ViewUtils.show(binding.recyclerView)
        } else {
            binding.noResultSearch.txtQueryText.text =
                getString(R.string.query_value, keyword)
            ViewUtils.show(binding.noResultSearch.root)
            ViewUtils.hide(binding.recyclerView)
        }

        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuerySearchHome(event: EventQuerySearchHome) {
        // Flags the previous loader before it is replaced, then empties the list at once.
        newsLoader?.done = true
        data.clearItems()
        adapter.notifyDataSetChanged()
        keyword = event.query
        // A blank query hides both the list and the no-result view, and starts no request.
        if (PhoneUtils.isBlank(event.query)) {
            binding.recyclerView.setVisibility(View.GONE)
            binding.noResultSearch.root.setVisibility(View.GONE)
        } else {
            // Resets all paging state so the new keyword starts fresh at page 1.
            page = 1
            totalPage = 0
            needsReload = true
            pagingToken = ""
            newsLoader = GlobalSearchRequest(slug, keyword, "news", page)
            EventBusHelper.getInstance()?.let { InstallationsComponents.postWaitingDialog(it) }
            newsLoader?.runOnPool()

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onRefreshEvent(event: RefreshEvent) {
        // Only stops the spinner; the data is not touched.
        binding.swipeRefresh.isRefreshing = false
    }
}
