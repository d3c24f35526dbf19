/*
 * Draws the search type tabs from a RefreshableItemStore. TypeSearchHomeModel items get the
 * item_type_search_home layout, with label, count and colours that depend on selected. All other
 * items go to MappedItemAdapter. getItemViewType and onCreateViewHolder agree on itemViewType, so
 * onBindViewHolder only sees holders it created.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.ItemViewHolder
import app.base.MappedItemAdapter
import app.base.RefreshableItemStore
import app.viewbinding.TypeSearchItemBinding
import androidx.core.content.ContextCompat
import vn.syrimex.welrerix.app.R

class TypeSearchAdapter(store: RefreshableItemStore): MappedItemAdapter<RefreshableItemStore>(store) {
    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        // Assumes every position holds a TypeSearchHomeModel; any other holder or item would throw
        // ClassCastException.
        val myHolder = holder as SearchTypeViewHolder
        val dataItem= getItem(position) as TypeSearchHomeModel

        myHolder.binding.txtTypeName.text = dataItem.label
        // The count badge shows the model's index field as text.
        myHolder.binding.txtCountResult.text = dataItem.index.toString()

        // Both branches set background, name colour, badge tint and badge text colour, so a
        // recycled view keeps none of its earlier look.
        if (dataItem.selected){
            // context!! throws NullPointerException if the holder has no context.
            myHolder.binding.root.background = ContextCompat.getDrawable(myHolder.context!!,R.drawable.bg_industry_select)
            myHolder.binding.txtTypeName.setTextColor(myHolder.context!!.getColor(R.color.white))
            myHolder.binding.txtCountResult.backgroundTintList = ContextCompat.getColorStateList(myHolder.context!!,R.color.white)
            myHolder.binding.txtCountResult.setTextColor(myHolder.context!!.getColor(R.color.color_111111))
        }else{
            myHolder.binding.root.background = ContextCompat.getDrawable(myHolder.context!!,R.drawable.bg_industry)
            myHolder.binding.txtTypeName.setTextColor(myHolder.context!!.getColor(R.color.colorCC111111))
            myHolder.binding.txtCountResult.backgroundTintList = ContextCompat.getColorStateList(myHolder.context!!,R.color.color58595B)
            myHolder.binding.txtCountResult.setTextColor(myHolder.context!!.getColor(R.color.white))
        }

        // A new listener is made on each bind, with the position the item has now.
        myHolder.binding.root.setOnClickListener(SearchItemClickListener(dataItem, position, 0))
    }

    override fun getItemViewType(position: Int): Int {
        // TypeSearchHomeModel items are routed to this adapter's own layout under the
        // itemViewType key; everything else falls back to the base adapter.
        return if (getItem(position) is TypeSearchHomeModel) {
            itemViewType
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // Only itemViewType is inflated here; any other view type is created by the base adapter.
        if (viewType == itemViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_type_search_home, parent, false)
            val txtCountResult = ViewBindings.findChildViewById<TextView>(view, R.id.txtCountResult)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtCountResult))
            val txtTypeName = ViewBindings.findChildViewById<TextView>(view, R.id.txtTypeName)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtTypeName))
            // The root view must be a LinearLayout, or this cast throws ClassCastException.
            val binding = TypeSearchItemBinding(view as LinearLayout, txtCountResult, txtTypeName)
            return SearchTypeViewHolder(binding)
        }

        return super.onCreateViewHolder(parent, viewType)
    }
}
