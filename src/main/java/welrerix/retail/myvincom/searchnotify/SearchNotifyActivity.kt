/*
 * Runs a notification search and shows the results as a list. The search field's search action
 * stores the trimmed query, marks the list for reset and calls requestPage for page 1, which
 * builds a NotificationsRequest with a bearer token from PrefsStore and sends it. Results come
 * back as EventBus events on the main thread. NotificationPage clears the store when a reset is
 * pending, then appends a count row on page 1 plus the page's notifications, and switches between
 * the list and the no-result view. ResponseReceivedEvent stops the swipe spinner, and NotifyText
 * marks a matching row as read.
 */
package welrerix.retail.myvincom.searchnotify

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import android.view.inputmethod.EditorInfo
import app.base.BaseActivity
import app.base.RefreshableItemStore
import bindings.SearchNotifyBinding
import app.clicks.ActionClickListener
import app.clicks.ClickDispatcher2
import app.core.EventBusHelper
import app.core.PrefsStore
import app.util.InstallationsComponents
import org.greenrobot.eventbus.Subscribe
import app.message.CountResultMessage
import notification.InfiniteScrollListener
import notification.Notification2
import notification.NotificationAdapter
import notification.NotificationPage
import notification.NotificationsRequest
import notification.NotifyText
import notification.ResponseReceivedEvent
import org.greenrobot.eventbus.ThreadMode
import app.beacon.AppTaskHandler
import app.util.text.PhoneUtils
import vn.syrimex.welrerix.app.R

class SearchNotifyActivity : BaseActivity(){

	lateinit var binding: SearchNotifyBinding
	lateinit var data: RefreshableItemStore
	lateinit var adapter: NotificationAdapter
	/**
	 * Set from the latest page's totalPages, falling back to 0 when that is null.
	 */
	@JvmField var total = 0
	/**
	 * Set by a new search so that the next NotificationPage clears the old rows before appending.
	 * It is cleared right after that clear, so later pages append instead.
	 */
	@JvmField var needsReset = false
	@JvmField var query = ""
	var accessToken = ""
	/**
	 * The page of the current query; a new search resets it to 1.
	 */
	@JvmField var page = 1
	@JvmField var firstLoad = true
	@JvmField var pendingQuery = ""

	/**
	 * Requests the given page of the current query with the stored access token as a bearer
	 * Authorization header. When showLoading is true, it first posts a waiting dialog through the
	 * shared EventBusHelper, creating that helper if needed.
	 */
	fun requestPage(page: Int, showLoading: Boolean) {
		val req = NotificationsRequest(query, page.toString())
		val headers = HashMap<String, String>()
		// Shared preferences store, created on first use
		val instance = synchronized(PrefsStore::class.java) {
			if (PrefsStore.instance == null) {
				PrefsStore.instance = PrefsStore(baseContext)
			}
			PrefsStore.instance
		}
		// A missing store or missing token yields an empty string, so the header is still set.
		accessToken = instance?.getStringOrDefault("ACCESS_TOKEN", "") ?: ""
		headers["Authorization"] = "Bearer $accessToken"
		req.headers = headers
		if (showLoading) {
			val helper = synchronized(EventBusHelper::class.java) {
				if (EventBusHelper.instance == null) {
					EventBusHelper.instance = EventBusHelper()
				}
				EventBusHelper.instance
			}
			helper?.let { InstallationsComponents.postWaitingDialog(it) }
		}
		req.send()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun on(event: NotifyText) {
		if (PhoneUtils.isNotBlank(event.text)) {
			if (data.findItem(event.text) is Notification2) {
				(data.findItem(event.text) as Notification2).read = true
				adapter.notifyDataSetChanged()
			}
		}
	}
	
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = SearchNotifyBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.searchView.requestFocus()
		binding.txtCancel.setOnClickListener(ActionClickListener(this, 18))
		binding.searchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener(
			ClickDispatcher2(this, 14))
		
		binding.searchView.findViewById<EditText>(R.id.search_src_text)
			.setOnEditorActionListener { v, actionId, _ ->
				// The search action starts page 1 of the new query; the old rows go when it arrives.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					val text = v.text.toString().trim()
					hideKeyboard(v)
					// Blank input only shows a toast; the current query, page and rows stay
					// unchanged.
					if (PhoneUtils.isBlank(text)) {
						Toast.makeText(this, getString(R.string.data_illegal), Toast.LENGTH_SHORT).show()
					} else {
						query = text
						needsReset = true
						page = 1
						requestPage(page, true)
					}
					true
				} else {
					false
				}
			}
		
		// The list stays hidden until a page with results arrives.
		data = RefreshableItemStore()
		adapter = NotificationAdapter(data)
		binding.recyclerView.setAdapter(adapter)
		binding.recyclerView.visibility = View.GONE
		
		binding.recyclerView.addOnScrollListener(InfiniteScrollListener(this))
		binding.swipeRefresh.isRefreshing = false
		binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorD2232A))
		binding.swipeRefresh.setOnRefreshListener(AppTaskHandler(this, 12))
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun on(event: NotificationPage) {
		if (needsReset) {
			data.clearItems()
			needsReset = false
		}
		firstLoad = false
		
		data.removeByKey(pendingQuery)
		val total = event.pagination.totalPages
		this.total = if (total == null) 0 else total
		// Only the first page gets the "N results" row, as in the news and trend searches.
		if (event.pagination.currentPage == 1) data.add(CountResultMessage(event.pagination.totalResult ?: 0))
		val items = event.notifications
		data.addAll(items.values)
		// More than one row means at least one notification besides the count row. For example, a
		// first page with 0 results holds only the count row (size 1), so the no-result message is
		// shown with the query.
		if (data.size > 1) {
			binding.recyclerView.visibility = View.VISIBLE
			binding.noResultSearch.root.visibility = View.GONE
		} else {
			binding.noResultSearch.message.text = getString(R.string.query_value, query)
			binding.noResultSearch.root.visibility = View.VISIBLE
			binding.recyclerView.visibility = View.GONE
		}
		adapter.notifyDataSetChanged()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun on(event: ResponseReceivedEvent) {
		binding.swipeRefresh.isRefreshing = false
	}

	companion object {
		const val EMPTY_INDEX = 0
	}
}
