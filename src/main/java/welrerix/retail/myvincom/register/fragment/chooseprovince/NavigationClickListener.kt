package welrerix.retail.myvincom.register.fragment.chooseprovince

import androidx.appcompat.widget.SearchView

/** Search box of the province list: every change filters the list by name. */
class NavigationClickListener(val fragment: ChooseProvinceFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.filter(query)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.filter(newText)
        return true
    }
}
