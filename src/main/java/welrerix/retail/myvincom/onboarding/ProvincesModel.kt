package welrerix.retail.myvincom.onboarding

import app.province.ui.OnBoardModel

/**
 * A province of the on-board province list (Gson keeps the whole list as JSON between the province
 * and the shop-mall screens). Its id is the item id (getId) and its selection is the row's tick.
 */
class ProvincesModel @JvmOverloads constructor(id: String? = null, name: String? = null, slug: String? = null) :
    OnBoardModel(id, name) {

    init {
        this.slug = slug
    }

    var isSelected: Boolean
        get() = checked
        set(value) {
            checked = value
        }
}
