/*
 * Searches across four result types, each on its own ViewPager page, with a row of type tabs
 * backed by a RefreshableItemStore. A tab click arrives as EventClickTypeSearch, which moves the
 * selection to that model and switches the page. EventTotalResultSearch writes the overall total
 * into the header text and each type's count into its model. Page order and tab order must match,
 * since the event position is used directly as the pager index.
 */
package welrerix.retail.myvincom.searchall

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.fragment.app.FragmentManager

import app.base.BaseActivity
import app.base.RefreshableItemStore

import app.clicks.ActionClickListener
import app.clicks.ClickDispatcher
import app.search.EventClickTypeSearch
import app.search.EventTotalResultSearch
import app.search.SearchQueryWatcher
import app.search.SearchTypePageListener
import app.search.TypeSearchAdapter
import app.search.TypeSearchHomeModel
import app.search2.FragmentTabAdapter

import app.preferential.ui.SearchEditorActionListener

import app.feed.NewsSearchFragment
import app.feed.PromoSearchFragment
import app.feed.StoreSearchFragment
import app.feed.TrendSearchFragment

import viewbinding.ActivitySearchHomeBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import vn.syrimex.welrerix.app.R

class SearchHomeActivity : BaseActivity() {

    lateinit var binding : ActivitySearchHomeBinding
    lateinit var typeSearchAdapter : TypeSearchAdapter
    lateinit var dataTypeSearch : RefreshableItemStore
    /**
     * Exposed as a plain Java field and used as the second placeholder of the result text; it
     * starts as "".
     */
    @JvmField var keyword = ""


    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun on(event: EventClickTypeSearch) {
        // Clears the flag on every TypeSearchHomeModel before marking the clicked one, so only
        // that tab stays selected; entries of other types are skipped.
        dataTypeSearch.storage?.forEach {
            val model = it.value
            if(model is TypeSearchHomeModel){
                model.selected = false
            }
        }
        event.typeSearchHomeModel.selected = true
        typeSearchAdapter.notifyDataSetChanged()
        // The position is used as the page index; for example, 2 opens the third page,
        // NewsSearchFragment.
        binding.viewPager.currentItem = event.position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.queryInput.setHint(R.string.search_shop_promo)
        binding.header.cancelText.setOnClickListener(ClickDispatcher(this, 19))
        binding.header.closeIcon.setOnClickListener(ActionClickListener(this, 17))
        binding.header.queryInput.requestFocus()
        binding.header.queryInput.setOnEditorActionListener(
            SearchEditorActionListener(
                this, 1
            )
        )
        val searchQueryWatcher = SearchQueryWatcher(this)
        binding.header.queryInput.addTextChangedListener(searchQueryWatcher)

        val fragmentManager: FragmentManager = supportFragmentManager
        val adapter = FragmentTabAdapter(fragmentManager)
        // Added in the same order as the type models below: store, promotion, news, trend. Titles
        // are empty because the RecyclerView row, not the pager, labels the types.
        adapter.addFragment(StoreSearchFragment(), "")
        adapter.addFragment(PromoSearchFragment(), "")
        adapter.addFragment(NewsSearchFragment(), "")
        adapter.addFragment(TrendSearchFragment(), "")
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(SearchTypePageListener(this))

        dataTypeSearch = RefreshableItemStore()

        // The keys "store", "promotion", "news" and "trend" are what findItem looks up when counts
        // arrive. Store starts selected to match page 0.
        dataTypeSearch.add(TypeSearchHomeModel("store", getString(R.string.trademark), true))
        dataTypeSearch.add(TypeSearchHomeModel("promotion", getString(R.string.promo), false))
        dataTypeSearch.add(TypeSearchHomeModel("news", getString(R.string.news), false))
        dataTypeSearch.add(TypeSearchHomeModel("trend", getString(R.string.trend), false))

        typeSearchAdapter = TypeSearchAdapter(
            dataTypeSearch
        )
        binding.recyclerView.adapter = typeSearchAdapter

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: EventTotalResultSearch) {
        // The formatted string is parsed as HTML, so markup in the resource takes effect; this
        // two-argument fromHtml needs API 24 or higher.
        binding.countResult.text = Html.fromHtml(
            getString(R.string.find_result_for_key
                , event.totalCount.total.toString(), keyword)
            , Html.FROM_HTML_MODE_COMPACT)
        (dataTypeSearch.findItem("store") as TypeSearchHomeModel).index = event.totalCount.totalStore
        (dataTypeSearch.findItem("promotion") as TypeSearchHomeModel).index = event.totalCount.totalPromotion
        (dataTypeSearch.findItem("news") as TypeSearchHomeModel).index = event.totalCount.totalNews
        (dataTypeSearch.findItem("trend") as TypeSearchHomeModel).index = event.totalCount.totalTrend

        typeSearchAdapter.notifyDataSetChanged()

        // The content layout is made visible here, after all counts are filled in.
        binding.layoutContent.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val initialValue = 0
    }

}
