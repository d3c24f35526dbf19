package welrerix.retail.myvincom.register.fragment.chooseprovince

import app.core.EventBusHelper
import app.province.ui.OnBoardModel
import welrerix.retail.myvincom.onboarding.ProvinceSelectedEvent
import welrerix.retail.myvincom.onboarding.ProvincesModel

/** Row click of the province list: a newly ticked province is posted as ProvinceSelectedEvent. */
class ActionClickListener(val fragment: ChooseProvinceFragment) : (OnBoardModel) -> Unit {
    override fun invoke(model: OnBoardModel) {
        if (model.checked && model is ProvincesModel) {
            EventBusHelper.getInstance()?.post(ProvinceSelectedEvent(model))
        }
    }
}
