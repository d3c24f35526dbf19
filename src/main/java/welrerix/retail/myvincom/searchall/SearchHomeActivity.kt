/*
 * Search screen with four result pages in a ViewPager and a row of type chips backed by a
 * RefreshableItemStore. onCreate wires the header listeners, then adds the fragments and chip
 * models in the same order, so a chip's position doubles as a pager index. Event handlers move the
 * chip selection when a type is tapped and write per-type result counts once totals arrive.
 */
package welrerix.retail.myvincom.searchall

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.fragment.app.FragmentManager

import app.base.BaseActivity
import app.base.RefreshableItemStore

import clicks.ClickHandler
import clicks.ClickRouter
import app.clicks.ShopPagerAdapter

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

    private lateinit var binding : ActivitySearchHomeBinding
    private lateinit var typeSearchAdapter : TypeSearchAdapter
    private lateinit var dataTypeSearch : RefreshableItemStore
    private var keyword = ""


    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun on(event: EventClickTypeSearch) {
        // Clears the flag on every TypeSearchHomeModel before marking the tapped one, so exactly
        // one chip stays selected.
        dataTypeSearch.items?.forEach {
            val model = it.value
            if(model is TypeSearchHomeModel){
                model.selected = false
            }
        }
        event.typeSearchHomeModel.selected = true
        typeSearchAdapter.notifyDataSetChanged()
        // The event's position is used directly as the page index, which relies on chip order
        // matching fragment order.
        binding.viewPager.currentItem = event.position
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.header.queryInput.setHint(R.string.search_shop_promo)
        binding.header.cancelText.setOnClickListener(ClickHandler(this, 19))
        binding.header.closeIcon.setOnClickListener(ClickRouter(this, 17))
        // Gives the query field focus as soon as the screen opens.
        binding.header.queryInput.requestFocus()
        binding.header.queryInput.setOnEditorActionListener(
            SearchEditorActionListener(
                this, 1
            )
        )
        val searchQueryWatcher = SearchQueryWatcher(this)
        binding.header.queryInput.addTextChangedListener(searchQueryWatcher)

        val fragmentManager: FragmentManager = supportFragmentManager
        val adapter = ShopPagerAdapter(fragmentManager)
        // Adding order fixes the page indices 0 to 3: store, promotion, news, trend.
        adapter.addFragment(StoreSearchFragment(), "")
        adapter.addFragment(PromoSearchFragment(), "")
        adapter.addFragment(NewsSearchFragment(), "")
        adapter.addFragment(TrendSearchFragment(), "")
        binding.viewPager.adapter = adapter
        // Page 0 matches the "store" chip, which is the only one created as selected.
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(SearchTypePageListener(this))

        dataTypeSearch = RefreshableItemStore()

        // These string ids are the keys that on(EventTotalResultSearch) passes to getItem. Each
        // lookup there is cast to TypeSearchHomeModel, so the ids must stay in step.
        dataTypeSearch.addItem(TypeSearchHomeModel("store", getString(R.string.trademark), true))
        dataTypeSearch.addItem(TypeSearchHomeModel("promotion", getString(R.string.promo), false))
        dataTypeSearch.addItem(TypeSearchHomeModel("news", getString(R.string.news), false))
        dataTypeSearch.addItem(TypeSearchHomeModel("trend", getString(R.string.trend), false))

        typeSearchAdapter = TypeSearchAdapter(
            dataTypeSearch
        )
        binding.recyclerView.adapter = typeSearchAdapter

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun on(event: EventTotalResultSearch) {
        // The formatted string is treated as HTML in compact mode. The total count fills the first
        // placeholder and the keyword the second.
        binding.countResult.text = Html.fromHtml(
            getString(R.string.find_result_for_key
                , event.totalCount.total.toString(), keyword)
            , Html.FROM_HTML_MODE_COMPACT)
        (dataTypeSearch.getItem("store") as TypeSearchHomeModel).index = event.totalCount.store
        (dataTypeSearch.getItem("promotion") as TypeSearchHomeModel).index = event.totalCount.promotion
        (dataTypeSearch.getItem("news") as TypeSearchHomeModel).index = event.totalCount.news
        (dataTypeSearch.getItem("trend") as TypeSearchHomeModel).index = event.totalCount.trend

        typeSearchAdapter.notifyDataSetChanged()

        // The content layout is only revealed once a count event has filled in the totals.
        binding.layoutContent.visibility = View.VISIBLE
    }

}
