/*
 * Searches notifications and shows the results in a paged list. requestPage sends an authorized
 * request for the current query and page. Results do not come back as a return value; they arrive
 * later as EventBus events, handled on the main thread, which update the shared store and switch
 * between the list and the no-result view. onCreate must run before any event arrives, because the
 * handlers use binding, data and adapter.
 */
package welrerix.retail.myvincom.searchnotify

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.base.BaseActivity
import app.base.RefreshableItemStore
import bindings.SearchNotifyBinding
import app.clicks.ActionClickListener
import app.clicks.ClickDispatcher2
import app.core.EventBusHelper
import app.core.PrefsStore
import editor.EditorActionHandler
import helpers.registerComponents
import org.greenrobot.eventbus.Subscribe
import app.message.CountResultMessage
import notification.InfiniteScrollListener
import notification.Notification
import notification.NotificationAdapter
import notification.NotificationPage
import notification.NotificationsRequest
import notification.NotifyText
import notification.RefreshFinishedEvent
import org.greenrobot.eventbus.ThreadMode
import app.beacon.TaskHandler
import app.util.text.PhoneUtils
import vn.syrimex.welrerix.app.R

class SearchNotifyActivity : BaseActivity(){

	lateinit var binding: SearchNotifyBinding
	lateinit var data: RefreshableItemStore
	lateinit var adapter: NotificationAdapter
	var total = 0
	/**
	 * When true, the next page that arrives clears the store before adding its items, so a new
	 * search replaces the old results instead of appending to them.
	 */
	var needsReset = false
	var query = ""
	var accessToken = ""
	var page = 1
	var firstLoad = true
	/**
	 * Passed to the store each time a page arrives, while query is the text the no-result message
	 * shows.
	 */
	var pendingQuery = ""

	/**
	 * The request takes the field query, so set it before calling, and sends the page number as a
	 * string.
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
		// The token is read again on every call, so a newly saved token is used by the next
		// request.
		accessToken = instance?.getStringOrDefault("ACCESS_TOKEN", "") ?: ""
		headers["Authorization"] = "Bearer $accessToken"
		req.headers = headers
		// Only loading requests register components on the shared EventBusHelper, which is created
		// under a class lock on first use.
		if (showLoading) {
			val helper = synchronized(EventBusHelper::class.java) {
				if (EventBusHelper.instance == null) {
					EventBusHelper.instance = EventBusHelper()
				}
				EventBusHelper.instance
			}
			helper?.registerComponents()
		}
		req.send()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun on(event: NotifyText) {
		// The text serves as the lookup key, and only an entry that is a Notification is marked
		// read before the list redraws.
		if (PhoneUtils.isNotBlank(event.text)) {
			if (data.get(event.text) is Notification) {
				(data.get(event.text) as Notification).read = true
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
			.setOnEditorActionListener(EditorActionHandler(this, 1))
		
		data = RefreshableItemStore()
		adapter = NotificationAdapter(data)
		binding.recyclerView.setAdapter(adapter)
		binding.recyclerView.visibility = View.GONE
		
		binding.recyclerView.addOnScrollListener(InfiniteScrollListener(this))
		binding.swipeRefresh.isRefreshing = false
		binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorD2232A))
		binding.swipeRefresh.setOnRefreshListener(TaskHandler(this, 12))
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun on(event: NotificationPage) {
		// The old results stay on screen until the page that replaces them has arrived.
		if (needsReset) {
			data.clear()
			needsReset = false
		}
		firstLoad = false
		
		data.setQuery(pendingQuery)
		val total = event.pagination.total
		// A null total is stored as 0, and a null count is also reported as 0.
		this.total = if (total == null) 0 else total
		data.setResultCount(CountResultMessage(event.pagination.count ?: 0))
		val items = event.notifications
		data.addItems(items)
		// The threshold is above one, so a store that holds exactly 1 item still shows the
		// no-result view with the query.
		if (data.itemCount() > 1) {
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
	fun on(event: RefreshFinishedEvent) {
		binding.swipeRefresh.isRefreshing = false
	}
}
