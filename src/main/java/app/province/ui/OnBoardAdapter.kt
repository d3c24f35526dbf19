/*
 * Shows a filterable list of provinces and service centers in which on-board rows act as a
 * single-choice list. getItemViewType maps each item class to a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder styles on-board rows from their
 * checked flag after the holder binds them. A click on an on-board row goes through
 * ItemClickHandler type 0, which rewrites the checked flags in this adapter's source and calls
 * notifyDataSetChanged, so the next bind repaints every row. refreshData posts a CheckStateEvent
 * with the current check state, and OnBoardFilter narrows the list by name.
 */
package app.province.ui

import android.widget.Filter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.base.FilterableItemAdapter
import app.base.ItemViewHolder
import app.base.ShopItem
import androidx.databinding.DataBindingUtil
import app.binding.ItemProvinceAltBinding
import app.binding.ItemProvinceBinding
import app.binding.ProvinceItemBinding
import app.binding.ProvinceImageItemBinding
import app.clicks.CenterHomeItem
import app.clicks.CenterHomeViewHolder
import app.core.EventBusHelper
import app.province.items.CenterItem
import app.province.items.CenterViewHolder
import app.province.items.CheckStateEvent
import app.province.items.ProvinceItem
import app.province.items.ProvinceViewHolder
import app.util.text.AccentFolder
import app.util.text.PhoneUtils
import java.util.Locale
import vn.syrimex.welrerix.app.R

/**
 * itemClickListener receives the on-board entry that has just become checked; ItemClickHandler
 * calls it, not this class.
 */
class OnBoardAdapter(source: ProvinceAdapter?, val itemClickListener: (OnBoardModel) -> Unit) :
    FilterableItemAdapter<ProvinceAdapter>(source) {

    /**
     * Extra view types are counted up from itemViewType, so they can never clash with it or
     * with each other.
     */
    private val provinceViewType = itemViewType + 1
    private val centerViewType = provinceViewType + 1
    private val centerHomeViewType = centerViewType + 1

    fun notifyChanged() = notifyDataSetChanged()

    /**
     * The type comes from the item's class; for example, if itemViewType were 5, a ProvinceItem
     * gets 6, a CenterItem 7 and a CenterHomeItem 8, and any other item falls to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // On-board rows reuse itemViewType. onBindViewHolder and onCreateViewHolder test
            // for the same value, so all three must change together.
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
            (holder as OnBoardViewHolder).binding.let { binding ->
                binding.root.context.let { context ->
                    (getItem(position) as OnBoardModel).let { provinceItem ->
                        binding.icon.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                if (provinceItem.checked) {
                                    // Checked rows get the checked icon, the color_D2232A label
                                    // and the color_0DD2232A background tint; unchecked rows get
                                    // the uncheck icon, color_CC111111 and white. All three read
                                    // the same flag, so they always change together.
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
     * viewType is the value getItemViewType returned, so each branch here must match one case
     * there; a value that fits none of the four goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return if (itemViewType == viewType) {
            // OnBoardViewHolder's bind installs the click handler that drives the single-choice
            // behaviour.
            OnBoardViewHolder(
                DataBindingUtil.inflate<ProvinceItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_onboard, parent,
                    false
                )
            )
        } else if (provinceViewType == viewType) {
            ProvinceViewHolder(
                DataBindingUtil.inflate<ProvinceImageItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_province, parent,
                    false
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
     * createFilter always builds an OnBoardFilter and casts it to whatever H the caller names.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <H : ResultFilter> createFilter(): H = OnBoardFilter() as H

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

    inner class OnBoardFilter : ResultFilter() {
        /**
         * The query is lowercased with Locale.ROOT so matching does not depend on the device
         * locale.
         */
        override fun performFiltering(charSequence: CharSequence?): Filter.FilterResults {
            charSequence.toString().lowercase(Locale.ROOT).let { filteredString ->
                FilterResults().let { filterResults ->
                    if (PhoneUtils.isBlank(filteredString)) {
                        // When PhoneUtils.isBlank reports the query blank, the data source adapter
                        // itself becomes the result, with its full count.
                        filterResults.values = this@OnBoardAdapter.dataSource
                        filterResults.count = this@OnBoardAdapter.dataSource?.count ?: 0
                    } else {
                        // Otherwise matches are added to a new ProvinceAdapter, so the data
                        // source's own items are not changed by filtering.
                        ProvinceAdapter().let { filteredAdapter ->
                            mutableListOf<ShopItem>().let { srcItems ->
                                this@OnBoardAdapter.dataSource?.items?.let { items ->
                                    srcItems.addAll(items.values)
                                }
                                srcItems.forEach {
                                    // Only OnBoardModel, ProvinceItem and CenterItem supply a name
                                    // to match; a null ProvinceItem or CenterItem name becomes an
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
                                        // or if the two still match after both pass through
                                        // AccentFolder.fold; for example, query "ha" matches a
                                        // name "Hanoi" because "hanoi" contains "ha".
                                        if (target!!.lowercase(Locale.ROOT).contains(filteredString, false)
                                            || AccentFolder.fold(target!!.lowercase(Locale.ROOT)).contains(AccentFolder.fold(filteredString), false)
                                        ) {
                                            filteredAdapter.addItem(it)
                                        }
                                    }
                                }
                            }
                            // The count is read from the filtered adapter, so it equals the number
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

    inner class OnBoardViewHolder(val binding: ProvinceItemBinding) :
        ItemViewHolder<ShopItem>(binding.root) {


        override fun bind(item: ShopItem) {
            (item as OnBoardModel).let { onBoardModel ->
                binding.label.text = onBoardModel.name
                // This adapter is passed as owner so ItemClickHandler type 0 can reach its source,
                // itemClickListener and notifyDataSetChanged.
                binding.root.setOnClickListener(ItemClickHandler(onBoardModel, this@OnBoardAdapter, 0))
            }
        }
    }
}
