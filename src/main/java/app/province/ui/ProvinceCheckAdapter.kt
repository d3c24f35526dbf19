/*
 * Shows a filterable list of provinces and service centers with checkable rows, built the same way
 * as OnBoardAdapter. Item classes map to view types, onCreateViewHolder picks the layout and
 * holder, and onBindViewHolder styles on-board rows from their checked flag after the holder binds
 * them. It differs in two places: ProvinceItem rows use FeedViewHolder with the
 * item_province_with_check layout, and on-board row clicks go to ClickActionListener with code 4
 * instead of ItemClickHandler. refreshData posts a CheckStateEvent with the current check state in
 * the source, and ProvinceCheckFilter narrows the list by name.
 */
package app.province.ui

import android.widget.Filter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.account.actions.ClickActionListener
import app.base.FilterableItemAdapter
import app.base.ItemViewHolder
import app.base.ShopItem
import androidx.databinding.DataBindingUtil
import app.binding.ItemProvinceAltBinding
import app.binding.ItemProvinceBinding
import app.binding.ProvinceItemBinding
import app.binding.ProvinceCheckItemBinding
import app.clicks.CenterHomeItem
import app.clicks.CenterHomeViewHolder
import app.core.EventBusHelper
import app.notification.FeedViewHolder
import app.province.items.CenterItem
import app.province.items.CenterViewHolder
import app.province.items.CheckStateEvent
import app.province.items.ProvinceItem
import app.util.text.AccentFolder
import app.util.text.PhoneUtils
import java.util.Locale
import vn.syrimex.welrerix.app.R

/**
 * Rows are drawn from the ProvinceAdapter passed as source, which may be null.
 */
class ProvinceCheckAdapter(source: ProvinceAdapter?, val itemClickListener: (OnBoardModel) -> Unit) :
    FilterableItemAdapter<ProvinceAdapter>(source) {

    /**
     * View types are counted up from itemViewType so they stay distinct.
     */
    private val provinceViewType = itemViewType + 1
    private val centerViewType = provinceViewType + 1
    private val centerHomeViewType = centerViewType + 1

    fun notifyChanged() = notifyDataSetChanged()

    /**
     * The type comes from the item's class; for example, if itemViewType were 0, a ProvinceItem
     * gets 1, a CenterItem 2 and a CenterHomeItem 3, and any other item falls to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // On-board rows take itemViewType. The bind and create paths check the same
            // value.
            getItem(position) is OnBoardModel -> itemViewType
            getItem(position) is ProvinceItem -> provinceViewType
            getItem(position) is CenterItem -> centerViewType
            getItem(position) is CenterHomeItem -> centerHomeViewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        // Only on-board rows get extra styling; every other type is bound entirely by the base
        // adapter.
        if (holder.itemViewType == itemViewType) {
            // The row's name and click come from the holder's bind; the styling follows below.
            super.onBindViewHolder(holder, position)
            (holder as ProvinceCheckViewHolder).binding.let { binding ->
                binding.root.context.let { context ->
                    (getItem(position) as OnBoardModel).let { provinceItem ->
                        binding.icon.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                if (provinceItem.checked) {
                                    // Checked rows get the checked icon, the color_D2232A label
                                    // and the color_0DD2232A tint; unchecked rows get the uncheck
                                    // icon, color_CC111111 and white. All three read the same
                                    // flag, so they always change together.
                                    R.drawable.ic_checked
                                } else {
                                    R.drawable.ic_uncheck
                                }
                            )
                        )
                        binding.label.setTextColor(
                            ContextCompat.getColorStateList(
                                context,
                                if (provinceItem.checked) {
                                    R.color.color_D2232A
                                } else {
                                    R.color.color_CC111111
                                }
                            )
                        )
                        binding.root.setBackgroundTintList(
                            ContextCompat.getColorStateList(
                                context,
                                if (provinceItem.checked) {
                                    R.color.color_0DD2232A
                                } else {
                                    R.color.white
                                }
                            )
                        )
                    }
                }
            }

        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * viewType is the value getItemViewType returned, so each branch must match one case there; a
     * value that fits none of the four goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return if (itemViewType == viewType) {
            ProvinceCheckViewHolder(
                DataBindingUtil.inflate<ProvinceItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_onboard, parent,
                    false
                )
            )
        } else if (provinceViewType == viewType) {
            // ProvinceItem rows here use FeedViewHolder with the item_province_with_check layout,
            // not the image layout and ProvinceViewHolder used by OnBoardAdapter.
            FeedViewHolder(
                DataBindingUtil.inflate<ProvinceCheckItemBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.item_province_with_check, parent, false
                )
            )
        } else if (centerViewType == viewType) {
            CenterViewHolder(
                DataBindingUtil.inflate<ItemProvinceBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_center, parent,
                    false
                )
            )
        } else if (centerHomeViewType == viewType) {
            CenterHomeViewHolder(
                DataBindingUtil.inflate<ItemProvinceAltBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_center_home, parent,
                    false
                )
            )
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * createFilter always builds a ProvinceCheckFilter and casts it to whatever H the caller
     * names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <H : ResultFilter> createFilter(): H = ProvinceCheckFilter() as H

    /**
     * Reads this.source; a null source or item map gives false for both flags. Province and
     * on-board checks share the first flag, and center checks alone set the second.
     */
    override fun refreshData() {
        val hasProvinceCheck = this.source?.items?.values?.any {
            (it is ProvinceItem && it.checked) || (it is OnBoardModel && it.checked)
        } ?: false
        val hasCenterCheck = this.source?.items?.values?.any {
            it is CenterItem && it.checked
        } ?: false
        // When EventBusHelper has no instance, no event is posted.
        EventBusHelper.getInstance()?.let { helper ->
            helper.post(CheckStateEvent(hasProvinceCheck, hasCenterCheck))
        }
    }

    inner class ProvinceCheckFilter : ResultFilter() {
        override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
            // Lowercasing with Locale.ROOT keeps matching the same on every device locale.
            charSequence.toString().lowercase(Locale.ROOT).let { filteredString ->
                FilterResults().let { filterResults ->
                    if (PhoneUtils.isBlank(filteredString)) {
                        // When PhoneUtils.isBlank reports the query blank, the data source adapter
                        // itself is the result, with its full count.
                        filterResults.values = this@ProvinceCheckAdapter.dataSource
                        filterResults.count = this@ProvinceCheckAdapter.dataSource?.count ?: 0
                    } else {
                        // Otherwise matches are added to a new ProvinceAdapter, so filtering
                        // leaves the data source's items unchanged.
                        ProvinceAdapter().let { filteredAdapter ->
                            mutableListOf<ShopItem>().let { srcItems ->
                                this@ProvinceCheckAdapter.dataSource?.items?.let { items ->
                                    srcItems.addAll(items.values)
                                }
                                srcItems.forEach {
                                    // Only OnBoardModel, ProvinceItem and CenterItem supply a
                                    // name; a null ProvinceItem or CenterItem name becomes an
                                    // empty string.
                                    var target: String? = ""
                                    when (it) {
                                        is OnBoardModel -> {
                                            target = it.name
                                        }
                                        is ProvinceItem -> {
                                            target = it.name?:""
                                        }
                                        is CenterItem -> {
                                            target = it.name?:""
                                        }
                                    }
                                    if (PhoneUtils.isNotBlank(target)) {
                                        // A row matches if its lowercased name contains the query,
                                        // or if both still match after AccentFolder.fold; for
                                        // example, query "da" matches "Da Nang" because "da nang"
                                        // contains "da".
                                        if (target!!.lowercase(Locale.ROOT).contains(filteredString, false)
                                            || AccentFolder.fold(target!!.lowercase(Locale.ROOT)).contains(AccentFolder.fold(filteredString), false)
                                        ) {
                                            filteredAdapter.addItem(it)
                                        }
                                    }
                                }
                            }
                            // The count comes from the filtered adapter, so it equals the number
                            // of matched items.
                            filterResults.values = filteredAdapter
                            filterResults.count = filteredAdapter.count
                        }
                    }
                    return filterResults
                }
            }
        }

    }

    inner class ProvinceCheckViewHolder(val binding: ProvinceItemBinding) :
        ItemViewHolder<ShopItem>(binding.root) {


        override fun bind(item: ShopItem) {
            (item as OnBoardModel).let { onBoardModel ->
                binding.label.text = onBoardModel.name
                // Clicks are handed to ClickActionListener with code 4 and this adapter as owner,
                // not to ItemClickHandler, so the single-choice logic of ItemClickHandler type 0
                // does not run here.
                binding.root.setOnClickListener(ClickActionListener(onBoardModel, this@ProvinceCheckAdapter, 4))
            }
        }
    }

    companion object {
        const val defaultType = 0

    }
}
