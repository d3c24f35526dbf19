/*
 * Handles a row click in one of three ways chosen by type, casting model and owner to the classes
 * that mode needs. Type 0 makes the clicked on-board entry the only checked one in the owning
 * adapter's source, reports it and redraws. Type 1 calls the store's contact number. Any other
 * type expands a category row by swapping its buttons and growing its web view.
 */
package app.province.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.base.ShopItem
import app.shop.ShopViewHolder
import app.shop.StoreItem
import app.util.text.PhoneUtils
import welrerix.retail.myvincom.shop.CategoryItem
import welrerix.retail.myvincom.shop.ShopInfoViewHolder

// type selects which item click is handled: 0 on-board selection, 1 store call, otherwise category expand
class ItemClickHandler<T>(val model: ShopItem, val owner: T, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val onBoardModel = model as OnBoardModel
                // A row that is already checked ignores the click, so tapping it never clears the
                // selection.
                if (!onBoardModel.checked) {
                    (owner as OnBoardAdapter).let {
                        // Every entry in the source is unchecked first, so at most one stays
                        // checked after the next line.
                        it.source?.let { source ->
                            for (i in 0 until source.count) {
                                (source.getAt(i) as OnBoardModel).checked = false
                            }
                        }
                        onBoardModel.checked = !onBoardModel.checked
                        it.itemClickListener(onBoardModel)
                        it.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                val storeItem = model as StoreItem
                val holder = owner as ShopViewHolder
                if (!storeItem.contactPhone.isNullOrEmpty()) {
                    // With no context the result falls back to -1, which is not PERMISSION_GRANTED
                    // (0), so no call is placed.
                    val permission = holder.context?.let {
                        ContextCompat.checkSelfPermission(it, "android.permission.CALL_PHONE")
                    } ?: -1
                    val phone = storeItem.contactPhone
                    if (permission == 0) {
                        if (PhoneUtils.isNotBlank(phone)) {
                            val intent = Intent("android.intent.action.CALL")
                            intent.data = Uri.parse("tel:$phone")
                            holder.context?.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                val categoryItem = model as CategoryItem
                val holder = owner as ShopInfoViewHolder
                categoryItem.expanded = true
                holder.binding.expand.visibility = View.GONE
                holder.binding.collapse.visibility = View.VISIBLE
                holder.binding.gradient.visibility = View.GONE
                val layoutParams = holder.binding.webview.layoutParams
                val contentHeight = holder.contentHeight
                var extraHeight = -750513.0f
                holder.context?.let { context ->
                    if (context.resources?.displayMetrics != null) {
                        // Converts 20 dp to pixels with rounding: at density 2.0 this is 2.0 * 20
                        // + 0.5 = 40.5, and toInt() adds 40 px to the content height.
                        extraHeight = context.resources.displayMetrics.density * 20.0f + 0.5f
                    }
                }
                layoutParams.height = contentHeight + extraHeight.toInt()
                holder.binding.webview.layoutParams = layoutParams
            }
        }
    }

}
