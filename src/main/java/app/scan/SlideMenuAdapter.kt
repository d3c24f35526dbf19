/*
 * Adapts a ScanStateMessage collection for a list and returns each recycled row view unchanged,
 * whatever the position.
 */
package app.scan

import android.view.View
import android.view.ViewGroup
import app.base.CollectionAdapter

class SlideMenuAdapter(items: ScanStateMessage) : CollectionAdapter<ScanStateMessage>(items) {
    override fun getView(pos: Int, convertView: View, parent: ViewGroup): View {
        if (getItem(pos) as SlideMenuItem? != null) {
            val holder = convertView.tag as SlideMenu_ViewHolder
        }
        return convertView
    }
}
