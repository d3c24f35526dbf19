/*
 * Keeps the type tabs in step with the ViewPager. On each page change it clears selected on every
 * TypeSearchHomeModel in the activity's store, marks the one at the new position, and redraws the
 * tab list.
 */
package app.search

import androidx.viewpager.widget.ViewPager
import welrerix.retail.myvincom.searchall.SearchHomeActivity

class SearchTypePageListener(val activity: SearchHomeActivity): ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        activity.dataTypeSearch.storage?.entries?.forEach {
            var item = it.value
            if (item is TypeSearchHomeModel){
                item.selected = false
            }
        }

        // Page position must equal the store index. A non-TypeSearchHomeModel item there throws
        // ClassCastException.
        val item = activity.dataTypeSearch.getItem(position)
        (item as TypeSearchHomeModel).selected = true
        activity.typeSearchAdapter.notifyDataSetChanged()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
